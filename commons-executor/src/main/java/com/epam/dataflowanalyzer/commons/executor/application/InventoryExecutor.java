/*
 * Single-method contract: execute runs the implementer's work and returns its result as a
 * SystemMapping.Response, with the method marked @ApplicationObserver.
 */
package com.epam.dataflowanalyzer.commons.executor.application;

import com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;

public interface InventoryExecutor {

    @ApplicationObserver
    SystemMapping.Response execute();
}
