/*
 * Scans from the file's end back to its start, searching for the end pattern first and the start
 * pattern last.
 */
package com.epam.dataflowanalyzer.commons.core.io;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;

public class BackwardPatternReader extends PatternReader {

    public BackwardPatternReader(String filePath, String startPattern, String endPattern) throws IOException {
        super(filePath, startPattern, endPattern);

        bFirstTag = endPatternBytes;
        bLastTag = startPatternBytes;
        pointer = Files.size(FileSystems.getDefault().getPath(filePath));

        move();
    }

    @Override
    protected void move() {
        pointer = pointer - CHUNK_LENGTH + overlap;

        // A pointer that has just gone negative is set to 0, so the head is scanned once. With a
        // 5-byte overlap, 1000 steps to -50195 and becomes 0, then 0 steps to -51195 and the
        // search ends.
        if (pointer < 0 && pointer > overlap - CHUNK_LENGTH) {
            pointer = 0;
        }
    }

    @Override
    protected void analyze() {
        if (lastIndex > -1) {
            startIndex = lastIndex + pointer;
            endIndex = firstIndex + endPattern.length();
        }
    }

}
