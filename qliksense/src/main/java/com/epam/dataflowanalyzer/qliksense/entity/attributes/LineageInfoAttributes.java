/*
 * Records what a parsed Qlik script reads and writes: input tables, URLs and files, resident
 * tables on both the input and output side, and output files. fromParseResult links this class to
 * the parser: it copies each set from a QlikParseOutput into a new instance through the chained
 * setters. JsonSetConverter stores each set in its own column. The class has column mappings but
 * no entity or Jackson annotations. equals, hashCode and toString use all six sets, so instances
 * built from outputs with equal sets compare equal.
 */
package com.epam.dataflowanalyzer.qliksense.entity.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.parser.qlik.QlikParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.model.QlikJsonEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serial;
import java.io.Serializable;
import java.util.Set;

public class LineageInfoAttributes implements Serializable {

    @Serial
    private static final long serialVersionUID = -1910258691831120890L;

    /**
     * Membership in this set, and the set's equality, depend on QlikJsonEntity's own equals and
     * hashCode, unlike the other sets, which hold plain strings.
     */
    @Column(name = "input_tables")
    @Convert(converter = JsonSetConverter.class)
    private Set<QlikJsonEntity> inputTables;

    @Column(name = "input_urls")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> inputUrls;

    /**
     * Input and output residents are kept in separate sets, so a name present on both sides is
     * stored once in each column.
     */
    @Column(name = "input_residents")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> inputResidents;

    @Column(name = "output_residents")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> outputResidents;

    @Column(name = "input_files")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> inputFiles;

    @Column(name = "output_files")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> outputFiles;

    /**
     * Stores the reference that each getter returns, with no copying and no null checks. A null
     * set from the parser therefore stays null here, and a null result throws NullPointerException
     * at the first getter call.
     */
    public static LineageInfoAttributes fromParseResult(QlikParseOutput result) {
        return new LineageInfoAttributes()
                .setInputTables(result.getInputTables())
                .setInputUrls(result.getInputUrls())
                .setInputResidents(result.getInputResidents())
                .setOutputResidents(result.getOutputResidents())
                .setInputFiles(result.getInputFiles())
                .setOutputFiles(result.getOutputFiles());
    }

    public Set<QlikJsonEntity> getInputTables() {
        return inputTables;
    }

    public Set<String> getInputUrls() {
        return inputUrls;
    }

    public Set<String> getInputResidents() {
        return inputResidents;
    }

    public Set<String> getOutputResidents() {
        return outputResidents;
    }

    public Set<String> getInputFiles() {
        return inputFiles;
    }

    public Set<String> getOutputFiles() {
        return outputFiles;
    }

    /**
     * Returns this so that fromParseResult can chain all six setters in one expression. The setter
     * replaces the stored reference rather than merging into it.
     */
    public LineageInfoAttributes setInputTables(Set<QlikJsonEntity> inputTables) {
        this.inputTables = inputTables;
        return this;
    }

    public LineageInfoAttributes setInputUrls(Set<String> inputUrls) {
        this.inputUrls = inputUrls;
        return this;
    }

    public LineageInfoAttributes setInputResidents(Set<String> inputResidents) {
        this.inputResidents = inputResidents;
        return this;
    }

    public LineageInfoAttributes setOutputResidents(Set<String> outputResidents) {
        this.outputResidents = outputResidents;
        return this;
    }

    public LineageInfoAttributes setInputFiles(Set<String> inputFiles) {
        this.inputFiles = inputFiles;
        return this;
    }

    public LineageInfoAttributes setOutputFiles(Set<String> outputFiles) {
        this.outputFiles = outputFiles;
        return this;
    }

    /**
     * Uses the same null-safe, field-by-field comparison as FieldAttributes, in declaration order,
     * and the first differing set ends the check.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LineageInfoAttributes)) return false;
        final LineageInfoAttributes other = (LineageInfoAttributes) o;
        if (!other.canEqual(this)) return false;
        final Object this$inputTables = this.getInputTables();
        final Object other$inputTables = other.getInputTables();
        if (this$inputTables == null ? other$inputTables != null : !this$inputTables.equals(other$inputTables))
            return false;
        final Object this$inputUrls = this.getInputUrls();
        final Object other$inputUrls = other.getInputUrls();
        if (this$inputUrls == null ? other$inputUrls != null : !this$inputUrls.equals(other$inputUrls)) return false;
        final Object this$inputResidents = this.getInputResidents();
        final Object other$inputResidents = other.getInputResidents();
        if (this$inputResidents == null ? other$inputResidents != null : !this$inputResidents.equals(other$inputResidents))
            return false;
        final Object this$outputResidents = this.getOutputResidents();
        final Object other$outputResidents = other.getOutputResidents();
        if (this$outputResidents == null ? other$outputResidents != null : !this$outputResidents.equals(other$outputResidents))
            return false;
        final Object this$inputFiles = this.getInputFiles();
        final Object other$inputFiles = other.getInputFiles();
        if (this$inputFiles == null ? other$inputFiles != null : !this$inputFiles.equals(other$inputFiles))
            return false;
        final Object this$outputFiles = this.getOutputFiles();
        final Object other$outputFiles = other.getOutputFiles();
        if (this$outputFiles == null ? other$outputFiles != null : !this$outputFiles.equals(other$outputFiles))
            return false;
        return true;
    }

    /**
     * The other object's canEqual must accept this class before any set is compared.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LineageInfoAttributes;
    }

    /**
     * Combines the six set hashes with multiplier 59 and uses 43 for null. With every set null the
     * value reaches 1244954382 after five steps. The sixth step, 1244954382*59+43 = 73452308581,
     * exceeds int range and wraps to 437864549. An empty set hashes to 0, so it differs from a
     * null set.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $inputTables = this.getInputTables();
        result = result * PRIME + ($inputTables == null ? 43 : $inputTables.hashCode());
        final Object $inputUrls = this.getInputUrls();
        result = result * PRIME + ($inputUrls == null ? 43 : $inputUrls.hashCode());
        final Object $inputResidents = this.getInputResidents();
        result = result * PRIME + ($inputResidents == null ? 43 : $inputResidents.hashCode());
        final Object $outputResidents = this.getOutputResidents();
        result = result * PRIME + ($outputResidents == null ? 43 : $outputResidents.hashCode());
        final Object $inputFiles = this.getInputFiles();
        result = result * PRIME + ($inputFiles == null ? 43 : $inputFiles.hashCode());
        final Object $outputFiles = this.getOutputFiles();
        result = result * PRIME + ($outputFiles == null ? 43 : $outputFiles.hashCode());
        return result;
    }

    /**
     * Prints every set through its own toString, so the text for inputTables depends on
     * QlikJsonEntity's toString, and large sets produce long strings.
     */
    @Override
    public String toString() {
        return "LineageInfoAttributes(inputTables=" + this.getInputTables() + ", inputUrls=" + this.getInputUrls() + ", inputResidents=" + this.getInputResidents() + ", outputResidents=" + this.getOutputResidents() + ", inputFiles=" + this.getInputFiles() + ", outputFiles=" + this.getOutputFiles() + ")";
    }
}
