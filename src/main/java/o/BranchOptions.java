package o;

/** The branch-call-jump filter options under the name o.BranchFilterOptions extends. */
public abstract class BranchOptions extends FilterOptions {
    BranchOptions(int alignment) {
        super(alignment);
    }
}
