/*
 * Adds the YAML file vault.yml from the classpath to the context environment as a property source,
 * before the context is refreshed. YamlPropertiesFactoryBean flattens its nested entries into
 * dotted property names, so they can bind to VaultProperties' vault prefix.
 */
package com.epam.dataflowanalyzer.commons.vault;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.io.Resource;

@Configuration
public class VaultInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {
    public VaultInitializer() {
    }

    public void initialize(ConfigurableApplicationContext configurableApplicationContext) {
        Resource vault = configurableApplicationContext.getResource("classpath:vault.yml");
        this.addResource(configurableApplicationContext, vault);
    }

    private void addResource(ConfigurableApplicationContext configurableApplicationContext, Resource resource) {
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        factory.setResources(resource);
        // addLast gives this source the lowest precedence, so any other source defining the same
        // name wins; the source is named after the file.
        configurableApplicationContext
                .getEnvironment()
                .getPropertySources()
                .addLast(new PropertiesPropertySource(resource.getFilename(), factory.getObject()));
    }
}
