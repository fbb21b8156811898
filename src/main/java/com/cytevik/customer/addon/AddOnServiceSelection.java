/*
 * Pairs a service id with a catalog add-on request; both are set once in the constructor and only
 * read afterwards, since no setters exist.
 */
package com.cytevik.customer.addon;

import com.cytevik.customer.models.addon.CatalogAddOnServiceRequest;

public class AddOnServiceSelection {



    private CatalogAddOnServiceRequest addOnRequest;

    private String serviceId;

    public AddOnServiceSelection(String serviceId,CatalogAddOnServiceRequest addOnRequest){
        this.serviceId=serviceId;
        this.addOnRequest=addOnRequest;
    }

    public String getServiceId(){
        return serviceId;
    }

    public CatalogAddOnServiceRequest getAddOnRequest(){
        return addOnRequest;
    }
}
