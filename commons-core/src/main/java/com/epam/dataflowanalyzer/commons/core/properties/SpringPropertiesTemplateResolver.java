/*
 * Fills ${name} placeholders in a template string. One overload takes values from the Spring
 * Environment and fails on any unknown name. The other takes values from a caller-supplied map and
 * leaves unknown placeholders as they are.
 */
package com.epam.dataflowanalyzer.commons.core.properties;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SpringPropertiesTemplateResolver {

    /**
     * The reluctant .+? stops at the first closing brace, so "${a}/${b}" yields the names a and b
     * rather than a single name "a}/${b".
     */
    private static final Pattern PATTERN_PROPERTY_SUBSTITUTION = Pattern.compile("\\$\\{(?<propertyName>.+?)}");

    @Autowired
    private Environment environment;

    public String resolve(String template) {
        String output = template;
        Matcher matcher = PATTERN_PROPERTY_SUBSTITUTION.matcher(template);
        while (matcher.find()) {
            String propertyName = matcher.group("propertyName");
            String propertyValue = environment.getProperty(propertyName);
            if (propertyValue == null) {
                throw new RuntimeException("Cannot resolve property: " + propertyName);
            }
            // Matching runs on the original template while replacements go into output, so a
            // resolved value that itself contains ${...} is not expanded again.
            output = output.replace(String.format("${%s}", propertyName), propertyValue);
        }
        return output;
    }

    public String resolve(String template, Map<String, String> context) {
        for (Map.Entry<String, String> entry : context.entrySet()) {
            String value = entry.getValue();
            // For example C:\data becomes C:/data. The value then goes in as written, '$' included.
            value = value.replaceAll("\\\\", "/");
            template = template.replaceAll(String.format("\\$\\{%s\\}", entry.getKey()), Matcher.quoteReplacement(value));
        }
        return template;
    }
}
