// Stand-in for Realm Java's generated io.realm.ToolVaccinationModelRealmProxyInterface: the field accessors of
// com.welrefen.app.view.tool.db.ToolVaccinationModel.
package io.realm;

public interface ToolVaccinationModelRealmProxyInterface {
    String realmGet$vaccination_id();

    void realmSet$vaccination_id(String vaccination_id);

    String realmGet$vaccination_date();

    void realmSet$vaccination_date(String vaccination_date);
}
