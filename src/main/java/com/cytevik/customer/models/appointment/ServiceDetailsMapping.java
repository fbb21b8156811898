/*
 * Key type that combines three ids and compares them field by field, so two keys built from the
 * same ids find the same entry in a hash map.
 */
package com.cytevik.customer.models.appointment;

/**
 * Cache key of a service-details reply: the service, therapist and center it was asked for.
 */
public class ServiceDetailsMapping {

    /**
     * The fields are final, so a key's hash cannot change after it has been put into a map.
     */
    private final String serviceId;
    private final String therapistId;
    private final String centerId;

    public ServiceDetailsMapping(String serviceId, String therapistId, String centerId) {
        this.serviceId = serviceId;
        this.therapistId = therapistId;
        this.centerId = centerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDetailsMapping)) return false;
        ServiceDetailsMapping that = (ServiceDetailsMapping) o;
        // Objects.equals treats two null ids as equal, so keys built with the same null therapist
        // id still match.
        return java.util.Objects.equals(serviceId, that.serviceId)
                && java.util.Objects.equals(therapistId, that.therapistId)
                && java.util.Objects.equals(centerId, that.centerId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(serviceId, therapistId, centerId);
    }
}
