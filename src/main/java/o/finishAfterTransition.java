package o;

/** kotlin-reflect's ClassDataFinder under the name its copies here use: a class's data by its ClassId, or null. */
public interface finishAfterTransition {
    recreate getActivityToken(layoutChildWithKeyline classId);
}
