/*
 * Implements the service model by passing getListData straight to the supplied Modelinterface.
 */
package com.dallevan.model;

public class ServiceModelImpl implements IServiceModel {
    @Override
    public void getListData(Modelinterface modelinterface) {
        modelinterface.getListData();
    }
}
