/*
 * Parcelable holder for one form's details, together with the appointment group and center the
 * form belongs to and a serviceForm flag. Unlike the classes around it, it has no Gson
 * annotations. Code fills it through setters and passes it between Android components.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;

public class DigitalFormModel extends ParcelableModel {

    public static final Creator<DigitalFormModel> CREATOR = creator(DigitalFormModel.class);

    /**
     * Every field here starts as null or false until its setter is called.
     */
    private String appointmentGrpIdId;
    private String centerId;
    private FormDetail formDetail;
    private boolean serviceForm;

    public String getAppointmentGrpIdId() {
        return appointmentGrpIdId;
    }

    public void setAppointmentGrpIdId(String appointmentGrpIdId) {
        this.appointmentGrpIdId = appointmentGrpIdId;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public FormDetail getFormDetail() {
        return formDetail;
    }

    public void setFormDetail(FormDetail formDetail) {
        this.formDetail = formDetail;
    }

    public boolean isServiceForm() {
        return serviceForm;
    }

    public void setServiceForm(boolean serviceForm) {
        this.serviceForm = serviceForm;
    }
}
