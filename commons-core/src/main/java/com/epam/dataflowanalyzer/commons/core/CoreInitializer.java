package com.epam.dataflowanalyzer.commons.core;

import com.epam.dataflowanalyzer.commons.core.annotation.CoreInit;
import com.epam.dataflowanalyzer.commons.core.utils.Try;
import com.google.common.base.Strings;

import java.io.InputStream;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.util.Optional;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.context.event.SpringApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.Ordered;
import org.springframework.core.io.ClassPathResource;

/**
 * This component is responsible for Core initialization.
 * It applies implicit parameters to the {@link SpringApplication}.
 * It reads values from the {@link CoreInit} annotation and process it.<br/>
 * <ul>
 * <li>Data from it is propagated to the log file system properties (name, folder, datetime, extension)</li>
 * <li>Data from it is propagated to the banner by overriding the banner ({@link SpringApplication#setBanner})</li>
 * <li> Also they are propagated to the spring related variables:<br/>
 *      - {@link SpringApplication#setWebApplicationType(WebApplicationType)}<br/>
 *      </li>
 * </ul>
 */
public final class CoreInitializer implements ApplicationListener<SpringApplicationEvent>, Ordered {
    private static final String DEFAULT_BANNER = "default-banner.txt";
    private static final String DEFAULT_LOG_FOLDER = "log";

    @Override
    public void onApplicationEvent(@NonNull SpringApplicationEvent event) {
        final SpringApplication application = event.getSpringApplication();
        final Class<?> applicationClass = application.getMainApplicationClass();
        final var coreInit = Optional.ofNullable(applicationClass.getAnnotation(CoreInit.class));
        final String banner = coreInit.map(CoreInit::banner).orElse(DEFAULT_BANNER);
        // An empty annotation name counts as unset, so the simple class name is used instead.
        final String coreName = coreInit
                .map(c -> Strings.emptyToNull(c.name()))
                .orElse(applicationClass.getSimpleName());
        final var webApplicationType = coreInit
                .map(CoreInit::web)
                .orElse(application.getWebApplicationType());

        // The LOG_FILE_FOLDER environment variable wins; otherwise logs go to the relative folder
        // "log".
        final String logFolder = Optional
                .ofNullable(System.getenv(Environment.LOG_FOLDER))
                .orElse(DEFAULT_LOG_FOLDER);
        // Turns camel case into kebab case: "MyCoreApp" becomes "myCoreApp", then "my-Core-App",
        // then "my-core-app". Uncapitalizing first keeps a leading dash off the result.
        final String name = StringUtils.uncapitalize(coreName)
                .replaceAll("[A-Z]", "-$0")
                .toLowerCase();
        final var currentTime = LocalDateTime.now().format(Logs.LOG_FILE_DATETIME_FORMAT);

        // The listener runs for every application event, and putIfAbsent keeps the first values,
        // including the timestamp, as well as any value already set as a system property.
        var properties = System.getProperties();
        properties.putIfAbsent(Environment.LOG_NAME, name);
        properties.putIfAbsent(Environment.LOG_FOLDER, logFolder);
        properties.putIfAbsent(Logs.LOG_FILE_DATETIME, currentTime);
        properties.putIfAbsent(Environment.LOG_EXTENSION, Environment.LOG_EXTENSION_VALUE);
        System.setProperties(properties);
        // Init banner
        application.setBanner((environment,
                               sourceClass,
                               printStream) -> printBanner(printStream, banner));
        application.setWebApplicationType(webApplicationType);
    }
    @SneakyThrows
    private static void printBanner(final PrintStream printStream, final String path) {
        // Falls back to the bundled default banner and then to an empty stream, so a missing
        // banner prints nothing and does not fail startup.
        try (InputStream banner = Try.of(() -> new ClassPathResource(path).getInputStream())
                .or(() -> Try.of(() -> CoreInitializer.class.getModule().getResourceAsStream(DEFAULT_BANNER)))
                .orElse(InputStream.nullInputStream())) {
            banner.transferTo(printStream);
        }
    }
    @Override
    public int getOrder() {
        // Runs ahead of lower-ordered listeners, so the log properties are set before those
        // listeners run.
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
