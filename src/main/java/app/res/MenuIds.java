/*
 * Holds three named int ids, consecutive from 2131558400 to 2131558402.
 */
package app.res;

public abstract class MenuIds {
	public static int menu_download_list = 2131558400;
	public static int menu_update_list = 2131558401;
	public static int menu_update_list2 = 2131558402;
}
