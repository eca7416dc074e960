package o;

/** The branch-call-jump encoder under the name o.BranchFilterOptions uses. */
class BranchFilterEncoder extends SimpleFilterEncoder {
    BranchFilterEncoder(FilterOptions options, long filterId) {
        super(options, filterId);
    }
}
