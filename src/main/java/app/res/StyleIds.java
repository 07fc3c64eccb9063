/*
 * Holds six named integer ids as mutable public statics, like the string ids in the same package,
 * read without an instance.
 */
package app.res;

public abstract class StyleIds {
	public static int AnimationActivity = 2131886090;
	public static int CustomDialog = 2131886366;
	public static int CustomDialogAnimation = 2131886367;
	public static int TabTextStyle = 2131886478;
	public static int Theme_Apkhub = 2131886599;
	public static int Theme_Apkhub_App = 2131886600;
}
