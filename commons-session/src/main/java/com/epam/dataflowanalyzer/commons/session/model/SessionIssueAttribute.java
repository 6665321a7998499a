package com.epam.dataflowanalyzer.commons.session.model;

/**
 * Session additional issue attribute
 *
 * @param name      Identifier
 * @param attribute Contains self description
 */
public record SessionIssueAttribute(String name, Object attribute) { }
