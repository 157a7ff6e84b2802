/*
 * Model carrying one ChatContact relation, marked @Expose for Gson, with a getter and no setter.
 */
package com.renvivex.libcare.models.relations;

import com.renvivex.libcare.models.ChatContact;

public class ModelWithRelation extends ModelBase {
    @com.google.gson.annotations.Expose
    private ChatContact relation;

    public ChatContact getRelation() {
        return relation;
    }
}
