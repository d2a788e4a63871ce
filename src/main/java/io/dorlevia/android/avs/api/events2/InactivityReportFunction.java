package io.dorlevia.android.avs.api.events2;

import io.reactivex.functions.Function;

/**
 * Calls InactivityReporter.sendInactivityReport so that it can check
 * the state and emit an event according to whether there has been activity or inactivity
 */
public final class InactivityReportFunction implements Function {

    private final InactivityReporter reporter;

    public InactivityReportFunction(InactivityReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * The input is ignored. Each call asks the reporter for a fresh call, which is null when its
     * event is not a UserInactivityReport.
     */
    @Override
    public final Object apply(Object input) throws Exception {
        return reporter.sendInactivityReport();
    }
}
