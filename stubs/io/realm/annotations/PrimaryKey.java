// Stand-in for Realm Java (io.realm.annotations.PrimaryKey): marks the key field that
// Realm.createObject(Class, key) and copyToRealmOrUpdate match rows by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
