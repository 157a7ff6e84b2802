/*
 * Empty base type with no fields or behaviour; ModelWithRelation extends it.
 */
package com.renvivex.libcare.models.relations;

public class ModelBase {
}
