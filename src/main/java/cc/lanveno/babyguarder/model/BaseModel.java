/*
 * Empty common supertype that ExamModel, WorkModel and Work2Model extend.
 */
package cc.lanveno.babyguarder.model;

public class BaseModel {
}
