package com.epam.dataflowanalyzer.commons.logging.aspect;

import com.epam.dataflowanalyzer.commons.logging.annotation.Logging;

import java.util.Arrays;
import java.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LoggingMetadataAspect {

  private static final Logger log = LoggerFactory.getLogger(LoggingMetadataAspect.class);

  /**
   * Writes a log message before the annotated method is executed,
   * containing the method signature, its arguments and the message from the Logging annotation.
   * @param joinPoint invoked method
   */
  @Before(value = "@within(com.epam.dataflowanalyzer.commons.logging.annotation.Logging) || " +
      "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.Logging)")
  public void beforeLogging(JoinPoint joinPoint) {
    // Write LOG for START PROCESSING
    Logging logging = getInformationFromAnnotation(joinPoint);
    // The message is read from the method's own @Logging annotation, else from its class's.
    String message = logging.message();
    String classMethodName = getClassAndMethod(joinPoint);
    log.info("Start executing method {}. Message: {}", classMethodName, message);
  }

  /**
   * Writes a log message after the annotated method is executed,
   * containing the method signature and its arguments.
   * @param proceedingJoinPoint invoked method
   */
  @After(value = "@within(com.epam.dataflowanalyzer.commons.logging.annotation.Logging) || " +
      "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.Logging)")
  public void logging(JoinPoint proceedingJoinPoint) throws Throwable {
    String classMethodName = getClassAndMethod(proceedingJoinPoint);
    log.info("End executing method {}.", classMethodName);
  }

  private String getClassAndMethod(JoinPoint proceedingJoinPoint) {
    String args = Arrays.toString(proceedingJoinPoint.getArgs());
    // Argument text is cut at 300 characters. For example, 450 characters become the first 300
    // followed by "... (truncated: 150 characters)".
    String argsMessage = args.length() > 300 ?
        args.substring(0, 300) + "... (truncated: " + (args.length() - 300) + " characters)" : args;
    // A null signature yields an empty string, which drops the argument text as well.
    return Optional.ofNullable(proceedingJoinPoint.getSignature())
        .map(signature -> signature + " with args: " + argsMessage)
        .orElse("");
  }

  private Logging getInformationFromAnnotation(JoinPoint proceedingJoinPoint) {
    MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
    return Optional.ofNullable(signature.getMethod().getAnnotation(Logging.class))
        .orElseGet(() -> AnnotationUtils.findAnnotation(proceedingJoinPoint.getTarget().getClass(), Logging.class));
  }

}
