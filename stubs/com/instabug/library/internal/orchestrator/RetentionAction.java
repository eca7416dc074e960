// Stand-in for Instabug's RetentionAction (Instabug SDK data retention, not served by the registry): the targets it is given are only held.
package com.instabug.library.internal.orchestrator;

import com.instabug.library.internal.dataretention.core.RetentionTarget;

import java.util.Collection;

public class RetentionAction implements Action {
    private final Collection<RetentionTarget> targets;

    public RetentionAction(Collection<RetentionTarget> targets) {
        this.targets = targets;
    }

    @Override
    public void run() {
    }
}
