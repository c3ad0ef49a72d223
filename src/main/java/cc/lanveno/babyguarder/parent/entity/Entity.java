/*
 * Empty public class with no fields, constructors or methods beyond the defaults.
 */
package cc.lanveno.babyguarder.parent.entity;

public class Entity {
}
