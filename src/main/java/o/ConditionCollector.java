/*
 * Gathers greenDAO where-conditions for one DAO and renders them as a single AND-joined SQL
 * fragment. Each property condition is checked against the DAO's properties as it is added.
 * appendConditions writes the SQL text into the builder and the bound values into the list in the
 * same order.
 */
package o;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

class ConditionCollector<T> {

    private final AbstractDao<T, ?> dao;

    private final String tablePrefix;
    private final List<WhereCondition> conditions;

    ConditionCollector(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        this.conditions = new ArrayList<>();
    }

    /**
     * Each condition is validated before it is stored, so a bad condition throws before it or any
     * later argument is added; earlier ones are kept.
     */
    void addCondition(WhereCondition cond, WhereCondition... condMore) {
        checkCondition(cond);
        conditions.add(cond);
        for (WhereCondition condition : condMore) {
            checkCondition(condition);
            conditions.add(condition);
        }
    }

    void checkCondition(WhereCondition whereCondition) {
        if (whereCondition instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) whereCondition).property);
        }
    }

    /**
     * Matching is by reference against the DAO's property array. With a null dao no check is made.
     */
    void checkProperty(Property property) {
        if (dao != null) {
            Property[] properties = dao.getProperties();
            boolean found = false;
            for (Property property2 : properties) {
                if (property == property2) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new DaoException("Property '" + property.name + "' is not part of " + dao);
            }
        }
    }

    /**
     * Only conditions after the first are prefixed: A and B render as "A AND B", and their values
     * are appended in that order. An empty list appends nothing.
     */
    void appendConditions(StringBuilder builder, String preferredTableAlias, List<Object> values) {
        for (ListIterator<WhereCondition> iterator = conditions.listIterator(); iterator.hasNext(); ) {
            if (iterator.hasPrevious()) {
                builder.append(" AND ");
            }
            WhereCondition condition = iterator.next();
            condition.appendTo(builder, preferredTableAlias);
            condition.appendValuesTo(values);
        }
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }
}
