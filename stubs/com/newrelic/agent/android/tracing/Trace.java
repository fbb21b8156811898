package com.newrelic.agent.android.tracing;

/**
 * Stand-in for New Relic's trace segment; this build records no traces, so it carries nothing.
 */
public class Trace {
}
