/*
 * Scans forward from the file's start, searching for the start pattern first and the end pattern
 * last. Each step advances by CHUNK_LENGTH minus overlap, for example 51195 bytes for a
 * 5-character pattern, so a tag across a chunk boundary is still seen whole.
 */
package com.epam.dataflowanalyzer.commons.core.io;

public class ForwardPatternReader extends PatternReader {

    public ForwardPatternReader(String filePath, String startPattern, String endPattern) {
        super(filePath, startPattern, endPattern);

        bFirstTag = startPatternBytes;
        bLastTag = endPatternBytes;
    }

    @Override
    protected void move() {
        pointer = pointer + CHUNK_LENGTH - overlap;
    }

    @Override
    protected void analyze() {
        if (lastIndex > -1) {
            startIndex = firstIndex;
            endIndex = lastIndex + pointer + endPattern.length();
        }
    }

}
