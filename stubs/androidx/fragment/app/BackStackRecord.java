// Stand-in for AndroidX BackStackRecord (a fragment transaction): only the members this app calls.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {

    private static final int OP_ADD = 1, OP_HIDE = 4, OP_SHOW = 5;

    private static final class Op {
        final int kind;
        final Fragment fragment;
        final int containerId;

        Op(int kind, Fragment fragment, int containerId) {
            this.kind = kind;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    private final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds fragment into the view containerId (the tag is not kept); op 1 (add) is the only one this app uses. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op != OP_ADD)
            throw new IllegalArgumentException("Unsupported op " + op);
        ops.add(new Op(OP_ADD, fragment, containerId));
    }

    /** Hides fragment's view. */
    public void hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment, 0));
    }

    /** Shows fragment's view again. */
    public void show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment, 0));
    }

    /** Commits: runs the ops in order, at once (allowStateLoss changes nothing here). */
    public void commitInternal(boolean allowStateLoss) {
        for (Op op : ops) {
            if (op.kind == OP_ADD)
                manager.add(op.fragment, manager.container(op.containerId));
            else
                manager.setHidden(op.fragment, op.kind == OP_HIDE);
        }
        // Clearing the ops lets the record commit again; AndroidX throws on a second commit.
        ops.clear();
    }
}
