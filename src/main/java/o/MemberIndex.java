/*
 * Indexes a ClassInfo's members by Name once, at construction, for lookup through MemberLookup.
 * Functions are kept in lists grouped by name, and properties and descriptors are kept one per
 * name. All maps are LinkedHashMaps, so iteration follows the order in which ClassInfo supplies
 * the members. Functions must pass the member filter and also not be inherited. Properties and
 * descriptors need only pass the member filter.
 */
package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberIndex implements MemberLookup {
    private final ClassInfo classInfo;
    private final Map<Name, Property> propertiesByName;
    private final MemberSelector<AnyMember, Boolean> memberFilter;
    private final MemberSelector<Callable, Boolean> functionFilter;
    private final Map<Name, List<Callable>> functionsByName;
    private final Map<Name, Descriptor> descriptorsByName;

    public MemberIndex(ClassInfo classInfo, MemberSelector<? super AnyMember, Boolean> memberFilter) {
        NullChecks.requireParameter(classInfo, "jClass");
        NullChecks.requireParameter(memberFilter, "memberFilter");
        this.classInfo = classInfo;
        // The filter is stored as the caller's selector, so its results for each member decide
        // every map and name set below.
        this.memberFilter = (MemberSelector)memberFilter;
        // accepts functions that pass the member filter and are not inherited
        this.functionFilter = (MemberSelector)(new MemberSelector() {
            @Override
            public Object invoke(Object member) {
                return matches((Callable)member);
            }

            // The && stops at a rejecting filter, so isInherited is called only for members the
            // filter accepts.
            public final Boolean matches(Callable m) {
                NullChecks.requireParameter(m, "m");
                return Boolean.valueOf(((Boolean)MemberIndex.selector(MemberIndex.this).invoke(m)).booleanValue() && !Members.isInherited((AnyMember)m));
            }
        });
        LazySequence functionsAllowed = Filters.filter(Iterables.toSequence((Iterable) classInfo.getFunctions()),
                this.functionFilter);
        Iterator map;
        // Functions sharing a name are appended to one list, so overloads stay together in source
        // order.
        LinkedHashMap functionTemp = new LinkedHashMap();
        map = functionsAllowed.iterator();

        Object list;
        while(map.hasNext()) {
            final Callable function = (Callable)map.next();
            Name e = function.getName();
            Object group = functionTemp.get(e);
            if (group == null) {
                group = new ArrayList();
                functionTemp.put(e, group);
            }

            list = group;
            ((List)list).add(function);
        }
        this.functionsByName = functionTemp;
        LazySequence properties = Filters.filter(
                Iterables.toSequence((Iterable) classInfo.getProperties()), this.memberFilter);
        // On a duplicate property name the later property replaces the earlier one, keeping the
        // first one's position in key order.
        LinkedHashMap propertyTemp = new LinkedHashMap();
        map = properties.iterator();

        while(map.hasNext()) {
            list = map.next();
            list = (Property)list;
            Name k = ((Property)list).getName();
            propertyTemp.put(k, list);
        }
        propertiesByName = propertyTemp;
        Iterable<Descriptor> members = (Iterable) classInfo.getAllMembers();
        Collection filtered = new ArrayList();
        for (Object member : members) {
            if ((Boolean) ((MemberSelector) this.memberFilter).invoke(member)) {
                filtered.add(member);
            }
        }
        // Descriptors come from all members, not just functions and properties, and pass only the
        // member filter.
        Iterable matching = (Iterable) (List) filtered;
        int defaultSize = 10;
        // The initial capacity affects only resizing, not which entries the map holds.
        Map descriptorTemp = (Map)(new LinkedHashMap(IntBounds.atLeast(MapSizes.capacityFor(
                Iterables.sizeOrDefault(matching, defaultSize)), 16)));
        Iterator iterator = matching.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            Descriptor descriptor = (Descriptor)element;
            Name key = descriptor.getName();
            // As with properties, a later descriptor with the same name overwrites the earlier
            // one.
            descriptorTemp.put(key, element);
        }

        this.descriptorsByName = descriptorTemp;
    }

    @Override
    public Collection<Callable> getFunctions(Name name) {
        NullChecks.requireParameter(name, "name");
        Object functions = functionsByName.get(name);
        if (functions == null) {
            // Names with no accepted functions give an empty collection rather than null.
            functions = Iterables.empty();
        }

        return (Collection)functions;
    }

    @Override
    public Set<Name> getFunctionNames() {
        // Rebuilds the set from classInfo on each call instead of reading the map's keys, so it
        // matches functionsByName only while classInfo returns the same functions.
        LazySequence functions = Filters.filter(Iterables.toSequence((Iterable) classInfo.getFunctions()), functionFilter);
        Collection<Name> names = (Collection) (Set) (new LinkedHashSet());
        Iterator iterator = functions.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            Callable function = (Callable)next;
            Name functionName = function.getName();
            names.add(functionName);
        }

        return (Set)names;
    }

    @Override
    public Property getProperty(Name name) {
        NullChecks.requireParameter(name, "name");
        // Returns null when no accepted property has this name.
        return propertiesByName.get(name);
    }

    @Override
    public Set<Name> getPropertyNames() {
        // Like getFunctionNames, this refilters classInfo on every call with the plain member
        // filter.
        LazySequence properties = Filters.filter(Iterables.toSequence((Iterable) classInfo.getProperties()),
                memberFilter);
        Collection<Name> mutablePropertyNames = new LinkedHashSet<>();
        Iterator iterator = properties.iterator();

        while(iterator.hasNext()) {
            Property property = (Property)iterator.next();
            mutablePropertyNames.add(property.getName());
        }

        return (Set)mutablePropertyNames;
    }

    @Override
    public Set<Name> getDescriptorNames() {
        // Returns the map's key set view, so removing a name from it also removes that descriptor.
        return descriptorsByName.keySet();
    }

    @Override
    public Descriptor getDescriptor(Name name) {
        NullChecks.requireParameter(name, "name");
        return descriptorsByName.get(name);
    }

    /**
     * Static accessor that the anonymous function filter uses to reach the enclosing instance's
     * member filter.
     */
    public static final MemberSelector selector(MemberIndex it) {
        return it.memberFilter;
    }
}
