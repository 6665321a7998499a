/*
 * Turns a processed count into a whole percentage of total, but only at reporting steps: every 2
 * items up to 50, every 10 up to 200, every 100 above that, and 0 otherwise.
 */
package com.epam.dataflowanalyzer.commons.core.service;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CounterService {
    private static final List<Integer> STEPS = List.of(2, 10, 100);

    public int calculate(int total, int count) {
        int step = defineStep(total);

        int processed = 0;
        // With total 120 the step is 10, so count 30 gives 30*100/120 = 25, while count 35 gives
        // 0.
        if (count % step == 0 && total != 0) {
            processed = count * 100 / total;
        }

        return processed;
    }

    private int defineStep(int attributeSize) {

        if (attributeSize <= 50) {
            return STEPS.get(0);
        }

        if (attributeSize <= 200) {
            return STEPS.get(1);
        }

        return STEPS.get(2);
    }
}
