/*
 * Asks each candidate from getCandidates, in list order, whether it matches the function
 * descriptor; the first match's check result is returned, otherwise NoMatch.
 */
package app;

import java.util.List;
import o.NullChecks;

public abstract class ActionResolver {

    public abstract List<Candidate> getCandidates();

    public final ResolutionResult resolve(FunctionInfo functionDescriptor) {
        NullChecks.checkParameter(functionDescriptor, "functionDescriptor");
        // getCandidates is called again on every resolve, and a later candidate is never consulted
        // once an earlier one matches.
        for (Candidate candidate : getCandidates()) {
            if (!candidate.matches(functionDescriptor)) {
                continue;
            }
            return candidate.check(functionDescriptor);
        }
        return (ResolutionResult) ResolutionResult.NoMatch.INSTANCE;
    }
}
