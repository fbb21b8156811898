package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

/**
 * Stand-in for New Relic's hook through which the agent hands a traced class its current trace.
 */
public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
