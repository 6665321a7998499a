/*
 * Finds a byte block in a file, bounded by a start and an end text pattern, and buffers it in
 * memory. read runs search, which scans 50 KiB chunks at pointer and lets the subclass move step
 * through the file. The subclass analyze then turns the found tag positions into startIndex and
 * endIndex, and read copies that range. Scan state is not reset between calls.
 */
package com.epam.dataflowanalyzer.commons.core.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.FileSystems;
import java.nio.file.Files;

public abstract class PatternReader {

    public static final int CHUNK_LENGTH = 50 * 1024;

    protected final String filePath;
    protected final String startPattern;
    protected final String endPattern;
    protected final byte[] startPatternBytes;
    protected final byte[] endPatternBytes;
    /**
     * Consecutive chunks share this many bytes, so a tag split by a chunk boundary appears whole
     * in one of them.
     */
    protected final int overlap;

    /**
     * Absolute byte offsets of the block, -1 until analyze sets them; endIndex is exclusive.
     */
    protected long startIndex = - 1;
    protected long endIndex = - 1;
    protected long pointer = 0;

    /**
     * firstIndex is absolute once found; lastIndex is relative to the chunk at pointer, so analyze
     * adds pointer to it.
     */
    protected long firstIndex = - 1;
    protected long lastIndex = - 1;
    protected byte[] bFirstTag;
    protected byte[] bLastTag;

    /**
     * Stays a null stream unless a block is read, so getInputStream, which casts to
     * ByteArrayOutputStream, fails with ClassCastException before then.
     */
    protected OutputStream outputStream = OutputStream.nullOutputStream();
    protected boolean patternExists = false;

    public PatternReader(String filePath, String startPattern, String endPattern) {
        this.filePath = filePath;
        this.startPattern = startPattern;
        this.endPattern = endPattern;
        startPatternBytes = startPattern.getBytes();
        endPatternBytes = endPattern.getBytes();
        overlap = Math.max(startPattern.length(), endPattern.length());
    }

    /**
     * Moves the pointer to specific location according to pattern target
     */
    protected abstract void move();

    /**
     * Analyze pattern positions in the data to find start and end indexes of block
     */
    protected abstract void analyze();

    public void read() throws IOException {
        search();
        analyze();

        if (startIndex > -1) {
            long bytesToRead = endIndex - startIndex;

            try (var outputStream = new ByteArrayOutputStream();
                var inputStream = new FileInputStream(filePath)) {

                inputStream.skipNBytes(startIndex);
                int bytesRead = 0;
                int length;
                byte[] buf = new byte[8192];
                // Copies in 8 KiB reads and cuts the last write short: for 10000 bytes, 8192 are
                // written, then 1808 of the next read, and the loop stops.
                while((length = inputStream.read(buf)) != -1 && bytesRead < bytesToRead) {
                    if (bytesRead + length <= bytesToRead) {
                        outputStream.write(buf, 0, length);
                        bytesRead += length;
                    } else {
                        outputStream.write(buf, 0, (int) (bytesToRead - bytesRead));
                        bytesRead = (int) bytesToRead;
                    }
                }

                // Closing a ByteArrayOutputStream has no effect, so its bytes stay readable after
                // the try block.
                this.outputStream = outputStream;
                patternExists = true;
            }
        }
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(((ByteArrayOutputStream) this.outputStream).toByteArray());
    }

    /**
     * Searches position of patterns in a file
     */
    protected void search() throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(filePath, "r")) {
            while (notFound()) {
                raf.seek(pointer);
                byte[] bytes = new byte[CHUNK_LENGTH];
                // Near the end of the file fewer bytes are filled, and the zero-filled rest of the
                // buffer is still scanned.
                raf.read(bytes);

                if (firstIndex == -1) {
                    firstIndex = indexOf(bytes, bFirstTag);
                    if (firstIndex > -1) {
                        firstIndex = firstIndex + pointer;
                    }
                }
                lastIndex = indexOf(bytes, bLastTag);

                // pointer stays on the chunk holding the last tag, which analyze relies on.
                if (lastIndex == -1) { // if pattern has not been found
                    move();
                }
            }
        }
    }

    private boolean notFound() throws IOException {
        return pointer > -1 && pointer < Files.size(FileSystems.getDefault().getPath(filePath)) && lastIndex == -1;
    }

    /**
     * Returns the earliest offset of smallerArray in outerArray, or -1, by comparing at every
     * position.
     */
    private int indexOf(byte[] outerArray, byte[] smallerArray) {
        for(int i = 0; i < outerArray.length - smallerArray.length+1; ++i) {
            boolean found = true;
            for(int j = 0; j < smallerArray.length; ++j) {
                if (outerArray[i+j] != smallerArray[j]) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return i;
            }
        }
        return -1;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public boolean isPatternExists() {
        return patternExists;
    }

}
