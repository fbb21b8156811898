package com.cytevik.customer.utils;

/**
 * Declares no members of its own; all behavior comes from its superclass.
 */
public class GlideAppModule extends com.b.a.e.a_2 {

}
