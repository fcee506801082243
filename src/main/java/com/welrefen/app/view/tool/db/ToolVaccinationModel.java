/*
 * Realm table of vaccination appointments keyed by the string vaccination_id, with
 * vaccination_date stored as text and not parsed or checked here. ToolDbHelper.getVaccinationDate
 * returns the row for an id, or null when none exists.
 */
package com.welrefen.app.view.tool.db;

import io.realm.RealmObject;
import io.realm.ToolVaccinationModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/*
疫苗预约
 */
public class ToolVaccinationModel extends RealmObject implements ToolVaccinationModelRealmProxyInterface {
    @PrimaryKey
    public String vaccination_id;
    public String vaccination_date;


    /**
     * Only a Realm proxy subclass injects its object context; a plain instance built with new
     * stays unmanaged.
     */
    public ToolVaccinationModel() {
        // Realm 代理子类需要注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$vaccination_id() {
        return vaccination_id;
    }

    @Override
    public void realmSet$vaccination_id(String vaccination_id) {
        this.vaccination_id = vaccination_id;
    }

    @Override
    public String realmGet$vaccination_date() {
        return vaccination_date;
    }

    @Override
    public void realmSet$vaccination_date(String vaccination_date) {
        this.vaccination_date = vaccination_date;
    }
}
