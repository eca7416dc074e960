/*
 * Holds a list of version requirements read from a protobuf version-requirement table.
 * Parser.parseFrom returns the shared default instance, which is backed by an empty list, when the
 * table has no requirements. Otherwise it returns a new Table over the table's requirement list.
 * PARSER is the static entry point, and the public constructors that take a marker only forward to
 * the private ones.
 */
package o;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class Table {
  public static final Parser PARSER = new Parser(null);

  /**
   * Every empty result from parseFrom is this same object.
   */
  private static final Table DEFAULT_INSTANCE = new Table(CollectionUtils.emptyList());

  private final List<ProtoBuf.VersionRequirement> requirements;

  private Table(List<ProtoBuf.VersionRequirement> list) {
    this.requirements = list;
  }

  public static final Table getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // The marker argument is unused; it only distinguishes this constructor.
  @SuppressWarnings("unchecked")
  public Table(List list, DefaultConstructorMarker marker) {
    this(list);
  }

  public static final class Parser {
    private Parser() {
    }

    public final Table getDefaultInstance() {
      return Table.getDefaultInstance();
    }

    public final Table parseFrom(ProtoBuf.VersionRequirementTable requirementTable) {
      Intrinsics.checkNotNullParameter(requirementTable, "table");
      // flag becomes true only when the requirement count is 0, which selects the shared default
      // instead of a new Table.
      boolean flag = false;
      Table table;
      if (requirementTable.getRequirementCount() == 0) {
        flag = true;
      }
      if (flag) {
        table = Table.getDefaultInstance();
      } else {
        List<ProtoBuf.VersionRequirement> list = requirementTable.getRequirementList();
        // Kotlin's Intrinsics check throws if getRequirementList returned null, naming the given
        // expression in its message.
        Intrinsics.checkNotNullExpressionValue(list, "table.requirementList");
        // The Table constructor keeps the list reference it is given and makes no copy of its own.
        table = new Table(list, null);
      }
      return table;
    }

    // The marker argument is unused; it only distinguishes this constructor.
    public Parser(DefaultConstructorMarker marker) {
      this();
    }
  }
}
