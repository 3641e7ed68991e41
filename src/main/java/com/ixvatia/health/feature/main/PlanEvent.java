/*
 * Empty event class whose instances carry no fields or behaviour.
 */
package com.ixvatia.health.feature.main;

public class PlanEvent {
}
