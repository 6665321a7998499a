/*
 * Loads a .yml classpath resource into flat Properties, then binds such Properties onto a new
 * instance of a class. loadYaml appends the suffix itself, so callers pass "application" rather
 * than "application.yml".
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Properties;

import lombok.SneakyThrows;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.core.io.ClassPathResource;
import org.springframework.validation.DataBinder;

public class PropertiesUtils {
    private static final String YAML_SUFFIX = ".yml";

    public static Properties loadYaml(String fileName) {
        ClassPathResource resource = new ClassPathResource(fileName + YAML_SUFFIX);
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        factory.setResources(resource);
        return factory.getObject();
    }

    @SneakyThrows
    public static <T> T bind(Class<T> cls, Properties properties) {
        // The class needs an accessible no-argument constructor; reflection errors are rethrown
        // unchecked through @SneakyThrows.
        T target = cls.getDeclaredConstructor().newInstance();

        DataBinder dataBinder = new DataBinder(target);
        dataBinder.setConversionService(new DefaultConversionService());
        // DefaultConversionService converts the string values to the property types, and by
        // default keys that match no property are ignored.
        dataBinder.bind(new MutablePropertyValues(properties));

        return target;
    }
}
