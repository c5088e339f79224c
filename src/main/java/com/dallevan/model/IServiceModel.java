/*
 * Declares a list fetch that reports back through a nested Modelinterface listener.
 */
package com.dallevan.model;

public interface IServiceModel {
    void getListData(Modelinterface i);
    interface Modelinterface{
        void getListData();

    }
}
