/*
 * JPA entity for rows of t_app_access_checker, each describing one table's access check: its name,
 * full object name, database, whether it is mandatory, a status and an error message. Instances
 * can be made with the generated builder, either constructor or the chained setters.
 */
package com.epam.dataflowanalyzer.commons.session.model;

import static lombok.AccessLevel.PRIVATE;
import static org.hibernate.type.SqlTypes.VARCHAR;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import java.io.Serial;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.JdbcTypeCode;

/**
 * Table access checker entity
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
@SuperBuilder
@AllArgsConstructor
@NoArgsConstructor
@Entity(name = "t_app_access_checker")
@FieldDefaults(level = PRIVATE)
public class TableAccessChecker {

    @Serial
    private static final long serialVersionUID = 803654144111863021L;

    /**
     * Generated UUID key, stored as VARCHAR text.
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(VARCHAR)
    @Column(name = "object_id")
    UUID id;

    /**
     * Held as a String, unlike the UUID session ids in the other entities, and left out of
     * toString.
     */
    @ToString.Exclude
    @Column(name = "session_id")
    String sesionId;

    @Column(name = "table_name")
    String tableName;

    @Column(name = "full_object_name")
    String full_object_name;

    @Column(name = "is_mandatory")
    Boolean isMandatory;

    /**
     * Plain string rather than a SessionStatus enum.
     */
    @Column(name = "status")
    String status;

    @Column(name = "db_name")
    String dbName;

    @Column(name = "error_message")
    String errorMessage;
}
