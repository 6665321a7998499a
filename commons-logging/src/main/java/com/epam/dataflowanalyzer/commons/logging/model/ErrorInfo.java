/*
 * Stores one application error in t_app_error_info: a message and a string map of extra detail,
 * added to the columns inherited from ErrorInventoryObject. The generated setters chain and return
 * ErrorInfo.
 */
package com.epam.dataflowanalyzer.commons.logging.model;

import com.epam.dataflowanalyzer.commons.core.utils.MapToJsonStringConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.ColumnTransformer;

@Entity(name = "t_app_error_info")
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ErrorInfo extends ErrorInventoryObject<ErrorInfo> {
    
    private static final long serialVersionUID = 803654144111863020L;
    
    @Column(name = "error_message")
    private String errorMessage;
    
    /**
     * The map passes through MapToJsonStringConverter, and ?::json casts the bound value so it can
     * be written to the json-typed column.
     */
    @Column(name = "additional_error_info", columnDefinition = "json")
    @ColumnTransformer(write = "?::json")
    @Convert(converter = MapToJsonStringConverter.class)
    private Map<String, String> additionalErrorInfo;
    
}
