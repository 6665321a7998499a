/*
 * Turns one row of a monthly size query into a value object, then lets callers read it, print it
 * and compare it with other rows. A Spring JDBC query hands each result-set row to the lambda from
 * rowMapper. That lambda builds an empty instance and fills its twenty fields through setters that
 * each return the same object. Callers then read values through the getters, and equals, hashCode
 * and toString also read through those getters, so all of them see the same values. Each instance
 * holds its own state, and the only order that matters is setting a field before reading it, since
 * an unset field is null.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import org.springframework.jdbc.core.RowMapper;

/**
 * Holds one monthly row of size figures per cluster, with an average and a maximum for each
 * measure. Instances are mutable and compared by value over all twenty fields. Do not change one
 * while it sits in a hash-based collection, or its hash code moves and lookups miss it.
 */
public class ExaDbSizeMonthlyAttributes implements Serializable {
    /**
     * Unlike the Double fields, this one can still be null after rowMapper. Callers of
     * getClusterName must check for null, and equals treats a null name as different from any real
     * name.
     */
    @Column(name = "cluster_name")
    private String clusterName;
    /**
     * Filled by passing the JDBC Timestamp through InventoryUtils.convertToLocalDateTime. Whatever
     * that helper returns for a NULL timestamp is what this field holds.
     */
    @Column(name = "interval_start")
    private LocalDateTime intervalStart;
    /**
     * Each measure is a pair of boxed Doubles, not primitives. An instance built by hand through
     * setters can therefore hold null here, while one built by rowMapper always holds a number,
     * even for a NULL column.
     */
    @Column(name = "raw_object_size_avg")
    private Double rawObjectSizeAvg;
    @Column(name = "raw_object_size_max")
    private Double rawObjectSizeMax;
    @Column(name = "mem_object_size_avg")
    private Double memObjectSizeAvg;
    @Column(name = "mem_object_size_max")
    private Double memObjectSizeMax;
    @Column(name = "auxiliary_size_avg")
    private Double auxiliarySizeAvg;
    @Column(name = "auxiliary_size_max")
    private Double auxiliarySizeMax;
    @Column(name = "statistics_size_avg")
    private Double statisticsSizeAvg;
    @Column(name = "statistics_size_max")
    private Double statisticsSizeMax;
    @Column(name = "recommended_db_ram_size_avg")
    private Double recommendedDbRamSizeAvg;
    @Column(name = "recommended_db_ram_size_max")
    private Double recommendedDbRamSizeMax;
    @Column(name = "storage_size_avg")
    private Double storageSizeAvg;
    @Column(name = "storage_size_max")
    private Double storageSizeMax;
    /**
     * The field name is shorter than its column: useAvg and useMax hold the
     * volume_size_in_percentage_use columns, and rowMapper reads those same column labels.
     */
    @Column(name = "volume_size_in_percentage_use_avg")
    private Double useAvg;
    @Column(name = "volume_size_in_percentage_use_max")
    private Double useMax;
    @Column(name = "temp_volume_size_avg")
    private Double tempVolumeSizeAvg;
    @Column(name = "temp_volume_size_max")
    private Double tempVolumeSizeMax;
    @Column(name = "object_count_avg")
    private Double objectCountAvg;
    /**
     * This is the last field declared. toString lists fields in declaration order, but equals and
     * hashCode move clusterName and intervalStart to the end, so the orders differ without
     * changing any result.
     */
    @Column(name = "object_count_max")
    private Double objectCountMax;

    public static RowMapper<ExaDbSizeMonthlyAttributes> rowMapper() {
        // JDBC getDouble returns 0.0 for SQL NULL, so every numeric field filled here is non-null,
        // and a NULL measure cannot be told apart from a real zero. getString keeps NULL as null.
        // The chain works only because every setter returns this, and the implicit no-arg
        // constructor starts all fields as null.
        return (rs, rowNum) -> new ExaDbSizeMonthlyAttributes()
                .setClusterName(rs.getString("cluster_name"))
                .setIntervalStart(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start")))
                .setRawObjectSizeAvg(rs.getDouble("raw_object_size_avg"))
                .setRawObjectSizeMax(rs.getDouble("raw_object_size_max"))
                .setMemObjectSizeAvg(rs.getDouble("mem_object_size_avg"))
                .setMemObjectSizeMax(rs.getDouble("mem_object_size_max"))
                .setAuxiliarySizeAvg(rs.getDouble("auxiliary_size_avg"))
                .setAuxiliarySizeMax(rs.getDouble("auxiliary_size_max"))
                .setStatisticsSizeAvg(rs.getDouble("statistics_size_avg"))
                .setStatisticsSizeMax(rs.getDouble("statistics_size_max"))
                .setRecommendedDbRamSizeAvg(rs.getDouble("recommended_db_ram_size_avg"))
                .setRecommendedDbRamSizeMax(rs.getDouble("recommended_db_ram_size_max"))
                .setStorageSizeAvg(rs.getDouble("storage_size_avg"))
                .setStorageSizeMax(rs.getDouble("storage_size_max"))
                .setUseAvg(rs.getDouble("volume_size_in_percentage_use_avg"))
                .setUseMax(rs.getDouble("volume_size_in_percentage_use_max"))
                .setTempVolumeSizeAvg(rs.getDouble("temp_volume_size_avg"))
                .setTempVolumeSizeMax(rs.getDouble("temp_volume_size_max"))
                .setObjectCountAvg(rs.getDouble("object_count_avg"))
                .setObjectCountMax(rs.getDouble("object_count_max"));
    }

    /**
     * Each getter returns the stored reference directly. equals, hashCode and toString go through
     * these getters and not the fields, so a subclass that overrides a getter also changes how
     * instances compare, hash and print.
     */
    public String getClusterName() {
        return this.clusterName;
    }

    public LocalDateTime getIntervalStart() {
        return this.intervalStart;
    }

    public Double getRawObjectSizeAvg() {
        return this.rawObjectSizeAvg;
    }

    public Double getRawObjectSizeMax() {
        return this.rawObjectSizeMax;
    }

    public Double getMemObjectSizeAvg() {
        return this.memObjectSizeAvg;
    }

    public Double getMemObjectSizeMax() {
        return this.memObjectSizeMax;
    }

    public Double getAuxiliarySizeAvg() {
        return this.auxiliarySizeAvg;
    }

    public Double getAuxiliarySizeMax() {
        return this.auxiliarySizeMax;
    }

    public Double getStatisticsSizeAvg() {
        return this.statisticsSizeAvg;
    }

    public Double getStatisticsSizeMax() {
        return this.statisticsSizeMax;
    }

    public Double getRecommendedDbRamSizeAvg() {
        return this.recommendedDbRamSizeAvg;
    }

    public Double getRecommendedDbRamSizeMax() {
        return this.recommendedDbRamSizeMax;
    }

    public Double getStorageSizeAvg() {
        return this.storageSizeAvg;
    }

    public Double getStorageSizeMax() {
        return this.storageSizeMax;
    }

    public Double getUseAvg() {
        return this.useAvg;
    }

    public Double getUseMax() {
        return this.useMax;
    }

    public Double getTempVolumeSizeAvg() {
        return this.tempVolumeSizeAvg;
    }

    public Double getTempVolumeSizeMax() {
        return this.tempVolumeSizeMax;
    }

    public Double getObjectCountAvg() {
        return this.objectCountAvg;
    }

    public Double getObjectCountMax() {
        return this.objectCountMax;
    }

    /**
     * Setters return this so calls can be chained, as rowMapper does. Changing any setter's return
     * type to void breaks that chain.
     */
    public ExaDbSizeMonthlyAttributes setClusterName(String clusterName) {
        // Plain assignment with no trimming or null check. Two rows whose names differ only in
        // case or surrounding spaces are kept as different values and compare unequal.
        this.clusterName = clusterName;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setIntervalStart(LocalDateTime intervalStart) {
        // Stores the reference that was passed in. LocalDateTime is immutable, so the caller
        // keeping the same object cannot change this instance later.
        this.intervalStart = intervalStart;
        return this;
    }

    /**
     * Accepts null, which rowMapper never passes for a Double. If a row mapped from a NULL column
     * holds 0.0 and a hand-built copy holds null, the two compare unequal in equals even though
     * they describe the same row.
     */
    public ExaDbSizeMonthlyAttributes setRawObjectSizeAvg(Double rawObjectSizeAvg) {
        this.rawObjectSizeAvg = rawObjectSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setRawObjectSizeMax(Double rawObjectSizeMax) {
        this.rawObjectSizeMax = rawObjectSizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setMemObjectSizeAvg(Double memObjectSizeAvg) {
        this.memObjectSizeAvg = memObjectSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setMemObjectSizeMax(Double memObjectSizeMax) {
        this.memObjectSizeMax = memObjectSizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setAuxiliarySizeAvg(Double auxiliarySizeAvg) {
        this.auxiliarySizeAvg = auxiliarySizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setAuxiliarySizeMax(Double auxiliarySizeMax) {
        this.auxiliarySizeMax = auxiliarySizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setStatisticsSizeAvg(Double statisticsSizeAvg) {
        this.statisticsSizeAvg = statisticsSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setStatisticsSizeMax(Double statisticsSizeMax) {
        this.statisticsSizeMax = statisticsSizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setRecommendedDbRamSizeAvg(Double recommendedDbRamSizeAvg) {
        this.recommendedDbRamSizeAvg = recommendedDbRamSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setRecommendedDbRamSizeMax(Double recommendedDbRamSizeMax) {
        this.recommendedDbRamSizeMax = recommendedDbRamSizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setStorageSizeAvg(Double storageSizeAvg) {
        this.storageSizeAvg = storageSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setStorageSizeMax(Double storageSizeMax) {
        this.storageSizeMax = storageSizeMax;
        return this;
    }

    /**
     * No range check is made, so any double, including negatives, values above 100 or NaN, is
     * stored as given.
     */
    public ExaDbSizeMonthlyAttributes setUseAvg(Double useAvg) {
        this.useAvg = useAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setUseMax(Double useMax) {
        this.useMax = useMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setTempVolumeSizeAvg(Double tempVolumeSizeAvg) {
        this.tempVolumeSizeAvg = tempVolumeSizeAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setTempVolumeSizeMax(Double tempVolumeSizeMax) {
        this.tempVolumeSizeMax = tempVolumeSizeMax;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setObjectCountAvg(Double objectCountAvg) {
        this.objectCountAvg = objectCountAvg;
        return this;
    }

    public ExaDbSizeMonthlyAttributes setObjectCountMax(Double objectCountMax) {
        this.objectCountMax = objectCountMax;
        return this;
    }

    /**
     * Two objects are equal only when all twenty fields match, with null equal only to null.
     * Numeric fields use Double.equals, which compares bit patterns: NaN equals NaN, but 0.0 and
     * -0.0 differ. The field order only decides how soon a mismatch returns false, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        // This identity check returns true at once and skips all twenty field comparisons when an
        // object is compared with itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException. An instance of a subclass passes this check and reaches the
        // canEqual step.
        if (!(o instanceof ExaDbSizeMonthlyAttributes)) return false;
        final ExaDbSizeMonthlyAttributes other = (ExaDbSizeMonthlyAttributes) o;
        // Asks the other object whether it accepts this class as well. A subclass that overrides
        // canEqual can then refuse equality, and equals stays symmetric in both directions.
        if (!other.canEqual(this)) return false;
        // Each field comparison treats two nulls as equal and a null against a value as unequal,
        // without calling equals on null.
        final Object this$rawObjectSizeAvg = this.getRawObjectSizeAvg();
        final Object other$rawObjectSizeAvg = other.getRawObjectSizeAvg();
        // The comparison uses equals, not ==, because the values are boxed. Two separately boxed
        // 2.0 values are different objects, so == could be false, while equals returns true.
        if (this$rawObjectSizeAvg == null
                ? other$rawObjectSizeAvg != null
                : !this$rawObjectSizeAvg.equals(other$rawObjectSizeAvg)) return false;
        final Object this$rawObjectSizeMax = this.getRawObjectSizeMax();
        final Object other$rawObjectSizeMax = other.getRawObjectSizeMax();
        if (this$rawObjectSizeMax == null
                ? other$rawObjectSizeMax != null
                : !this$rawObjectSizeMax.equals(other$rawObjectSizeMax)) return false;
        final Object this$memObjectSizeAvg = this.getMemObjectSizeAvg();
        final Object other$memObjectSizeAvg = other.getMemObjectSizeAvg();
        if (this$memObjectSizeAvg == null
                ? other$memObjectSizeAvg != null
                : !this$memObjectSizeAvg.equals(other$memObjectSizeAvg)) return false;
        final Object this$memObjectSizeMax = this.getMemObjectSizeMax();
        final Object other$memObjectSizeMax = other.getMemObjectSizeMax();
        if (this$memObjectSizeMax == null
                ? other$memObjectSizeMax != null
                : !this$memObjectSizeMax.equals(other$memObjectSizeMax)) return false;
        final Object this$auxiliarySizeAvg = this.getAuxiliarySizeAvg();
        final Object other$auxiliarySizeAvg = other.getAuxiliarySizeAvg();
        if (this$auxiliarySizeAvg == null
                ? other$auxiliarySizeAvg != null
                : !this$auxiliarySizeAvg.equals(other$auxiliarySizeAvg)) return false;
        final Object this$auxiliarySizeMax = this.getAuxiliarySizeMax();
        final Object other$auxiliarySizeMax = other.getAuxiliarySizeMax();
        if (this$auxiliarySizeMax == null
                ? other$auxiliarySizeMax != null
                : !this$auxiliarySizeMax.equals(other$auxiliarySizeMax)) return false;
        final Object this$statisticsSizeAvg = this.getStatisticsSizeAvg();
        final Object other$statisticsSizeAvg = other.getStatisticsSizeAvg();
        if (this$statisticsSizeAvg == null
                ? other$statisticsSizeAvg != null
                : !this$statisticsSizeAvg.equals(other$statisticsSizeAvg)) return false;
        final Object this$statisticsSizeMax = this.getStatisticsSizeMax();
        final Object other$statisticsSizeMax = other.getStatisticsSizeMax();
        if (this$statisticsSizeMax == null
                ? other$statisticsSizeMax != null
                : !this$statisticsSizeMax.equals(other$statisticsSizeMax)) return false;
        final Object this$recommendedDbRamSizeAvg = this.getRecommendedDbRamSizeAvg();
        final Object other$recommendedDbRamSizeAvg = other.getRecommendedDbRamSizeAvg();
        if (this$recommendedDbRamSizeAvg == null
                ? other$recommendedDbRamSizeAvg != null
                : !this$recommendedDbRamSizeAvg.equals(other$recommendedDbRamSizeAvg)) return false;
        final Object this$recommendedDbRamSizeMax = this.getRecommendedDbRamSizeMax();
        final Object other$recommendedDbRamSizeMax = other.getRecommendedDbRamSizeMax();
        if (this$recommendedDbRamSizeMax == null
                ? other$recommendedDbRamSizeMax != null
                : !this$recommendedDbRamSizeMax.equals(other$recommendedDbRamSizeMax)) return false;
        final Object this$storageSizeAvg = this.getStorageSizeAvg();
        final Object other$storageSizeAvg = other.getStorageSizeAvg();
        if (this$storageSizeAvg == null
                ? other$storageSizeAvg != null
                : !this$storageSizeAvg.equals(other$storageSizeAvg)) return false;
        final Object this$storageSizeMax = this.getStorageSizeMax();
        final Object other$storageSizeMax = other.getStorageSizeMax();
        if (this$storageSizeMax == null
                ? other$storageSizeMax != null
                : !this$storageSizeMax.equals(other$storageSizeMax)) return false;
        final Object this$useAvg = this.getUseAvg();
        final Object other$useAvg = other.getUseAvg();
        // Same null-safe comparison as the other fields, written on one line. It compares the
        // volume_size_in_percentage_use_avg value held in useAvg.
        if (this$useAvg == null ? other$useAvg != null : !this$useAvg.equals(other$useAvg)) return false;
        final Object this$useMax = this.getUseMax();
        final Object other$useMax = other.getUseMax();
        if (this$useMax == null ? other$useMax != null : !this$useMax.equals(other$useMax)) return false;
        final Object this$tempVolumeSizeAvg = this.getTempVolumeSizeAvg();
        final Object other$tempVolumeSizeAvg = other.getTempVolumeSizeAvg();
        if (this$tempVolumeSizeAvg == null
                ? other$tempVolumeSizeAvg != null
                : !this$tempVolumeSizeAvg.equals(other$tempVolumeSizeAvg)) return false;
        final Object this$tempVolumeSizeMax = this.getTempVolumeSizeMax();
        final Object other$tempVolumeSizeMax = other.getTempVolumeSizeMax();
        if (this$tempVolumeSizeMax == null
                ? other$tempVolumeSizeMax != null
                : !this$tempVolumeSizeMax.equals(other$tempVolumeSizeMax)) return false;
        final Object this$objectCountAvg = this.getObjectCountAvg();
        final Object other$objectCountAvg = other.getObjectCountAvg();
        if (this$objectCountAvg == null
                ? other$objectCountAvg != null
                : !this$objectCountAvg.equals(other$objectCountAvg)) return false;
        final Object this$objectCountMax = this.getObjectCountMax();
        final Object other$objectCountMax = other.getObjectCountMax();
        if (this$objectCountMax == null
                ? other$objectCountMax != null
                : !this$objectCountMax.equals(other$objectCountMax)) return false;
        // Cluster name and interval start are checked last, after the measures. Any field added to
        // the class must be added here and to hashCode together, or equal objects could hash
        // differently.
        final Object this$clusterName = this.getClusterName();
        final Object other$clusterName = other.getClusterName();
        if (this$clusterName == null
                ? other$clusterName != null
                : !this$clusterName.equals(other$clusterName)) return false;
        final Object this$intervalStart = this.getIntervalStart();
        final Object other$intervalStart = other.getIntervalStart();
        // LocalDateTime.equals compares the full date and time down to the nanosecond. Two
        // interval starts that differ only in fractions of a second make the objects unequal.
        if (this$intervalStart == null
                ? other$intervalStart != null
                : !this$intervalStart.equals(other$intervalStart)) return false;
        // Reached only after every one of the twenty comparisons has matched.
        return true;
    }

    /**
     * A subclass that adds its own fields should override this to accept only its own type.
     * Otherwise a base instance could compare equal to it.
     */
    protected boolean canEqual(final Object other) {
        // equals calls this on the other object and passes this one in. With the base version, any
        // subclass instance is accepted, so a base object and a subclass object holding the same
        // twenty values compare equal.
        return other instanceof ExaDbSizeMonthlyAttributes;
    }

    /**
     * Fields are mixed in a fixed order: the Double pairs first, then cluster name, then interval
     * start. Reordering the steps changes every hash value, but equal objects still hash alike as
     * long as each of the twenty fields is included.
     */
    @Override
    public int hashCode() {
        // Mixes the same twenty fields that equals compares, so equal objects always get equal
        // hashes. Each step multiplies by 59 and adds the field's hash, with 43 standing in for
        // null. Int overflow simply wraps.
        final int PRIME = 59;
        // Worked example with every field null: 1*59+43 = 102, then 102*59+43 = 6061, and so on
        // for all twenty fields.
        int result = 1;
        // Worked example with overflow: if rawObjectSizeAvg is 1.0, its hash is 1072693248, so the
        // first step gives 1*59+1072693248 = 1072693307. A null in the next field then gives
        // 1072693307*59+43 = 63288905156, which wraps to -1135604284 as an int.
        final Object $rawObjectSizeAvg = this.getRawObjectSizeAvg();
        // Double.hashCode follows the same bit pattern as Double.equals, so 0.0 and -0.0 hash
        // differently while NaN always hashes alike, matching equals.
        result = result * PRIME + ($rawObjectSizeAvg == null ? 43 : $rawObjectSizeAvg.hashCode());
        final Object $rawObjectSizeMax = this.getRawObjectSizeMax();
        result = result * PRIME + ($rawObjectSizeMax == null ? 43 : $rawObjectSizeMax.hashCode());
        final Object $memObjectSizeAvg = this.getMemObjectSizeAvg();
        result = result * PRIME + ($memObjectSizeAvg == null ? 43 : $memObjectSizeAvg.hashCode());
        final Object $memObjectSizeMax = this.getMemObjectSizeMax();
        result = result * PRIME + ($memObjectSizeMax == null ? 43 : $memObjectSizeMax.hashCode());
        final Object $auxiliarySizeAvg = this.getAuxiliarySizeAvg();
        result = result * PRIME + ($auxiliarySizeAvg == null ? 43 : $auxiliarySizeAvg.hashCode());
        final Object $auxiliarySizeMax = this.getAuxiliarySizeMax();
        result = result * PRIME + ($auxiliarySizeMax == null ? 43 : $auxiliarySizeMax.hashCode());
        final Object $statisticsSizeAvg = this.getStatisticsSizeAvg();
        result = result * PRIME + ($statisticsSizeAvg == null ? 43 : $statisticsSizeAvg.hashCode());
        final Object $statisticsSizeMax = this.getStatisticsSizeMax();
        result = result * PRIME + ($statisticsSizeMax == null ? 43 : $statisticsSizeMax.hashCode());
        final Object $recommendedDbRamSizeAvg = this.getRecommendedDbRamSizeAvg();
        result = result * PRIME + ($recommendedDbRamSizeAvg == null ? 43 : $recommendedDbRamSizeAvg.hashCode());
        final Object $recommendedDbRamSizeMax = this.getRecommendedDbRamSizeMax();
        result = result * PRIME + ($recommendedDbRamSizeMax == null ? 43 : $recommendedDbRamSizeMax.hashCode());
        final Object $storageSizeAvg = this.getStorageSizeAvg();
        result = result * PRIME + ($storageSizeAvg == null ? 43 : $storageSizeAvg.hashCode());
        final Object $storageSizeMax = this.getStorageSizeMax();
        result = result * PRIME + ($storageSizeMax == null ? 43 : $storageSizeMax.hashCode());
        final Object $useAvg = this.getUseAvg();
        result = result * PRIME + ($useAvg == null ? 43 : $useAvg.hashCode());
        final Object $useMax = this.getUseMax();
        result = result * PRIME + ($useMax == null ? 43 : $useMax.hashCode());
        final Object $tempVolumeSizeAvg = this.getTempVolumeSizeAvg();
        result = result * PRIME + ($tempVolumeSizeAvg == null ? 43 : $tempVolumeSizeAvg.hashCode());
        final Object $tempVolumeSizeMax = this.getTempVolumeSizeMax();
        result = result * PRIME + ($tempVolumeSizeMax == null ? 43 : $tempVolumeSizeMax.hashCode());
        final Object $objectCountAvg = this.getObjectCountAvg();
        result = result * PRIME + ($objectCountAvg == null ? 43 : $objectCountAvg.hashCode());
        final Object $objectCountMax = this.getObjectCountMax();
        result = result * PRIME + ($objectCountMax == null ? 43 : $objectCountMax.hashCode());
        final Object $clusterName = this.getClusterName();
        // String.hashCode depends only on the characters, so two different String objects with the
        // same text add the same amount here.
        result = result * PRIME + ($clusterName == null ? 43 : $clusterName.hashCode());
        final Object $intervalStart = this.getIntervalStart();
        // Interval start is mixed in last. LocalDateTime.hashCode is consistent with its equals,
        // so two equal times add the same amount.
        result = result * PRIME + ($intervalStart == null ? 43 : $intervalStart.hashCode());
        return result;
    }

    /**
     * Double values print through Double.toString. A measure read from a NULL column shows as 0.0,
     * and sizes of ten million or more appear in exponent form such as 1.5E10. The interval start
     * prints in LocalDateTime's ISO-8601 form.
     */
    @Override
    public String toString() {
        // Lists every field in declaration order, and null fields print as the word null. This
        // string is for logging only; equals and hashCode do not depend on it.
        return "ExaDbSizeMonthlyAttributes(clusterName=" + this.getClusterName() + ", intervalStart=" + this.getIntervalStart() + ", rawObjectSizeAvg=" + this.getRawObjectSizeAvg() + ", rawObjectSizeMax=" + this.getRawObjectSizeMax() + ", memObjectSizeAvg=" + this.getMemObjectSizeAvg() + ", memObjectSizeMax=" + this.getMemObjectSizeMax() + ", auxiliarySizeAvg=" + this.getAuxiliarySizeAvg() + ", auxiliarySizeMax=" + this.getAuxiliarySizeMax() + ", statisticsSizeAvg=" + this.getStatisticsSizeAvg() + ", statisticsSizeMax=" + this.getStatisticsSizeMax() + ", recommendedDbRamSizeAvg=" + this.getRecommendedDbRamSizeAvg() + ", recommendedDbRamSizeMax=" + this.getRecommendedDbRamSizeMax() + ", storageSizeAvg=" + this.getStorageSizeAvg() + ", storageSizeMax=" + this.getStorageSizeMax() + ", useAvg=" + this.getUseAvg() + ", useMax=" + this.getUseMax() + ", tempVolumeSizeAvg=" + this.getTempVolumeSizeAvg() + ", tempVolumeSizeMax=" + this.getTempVolumeSizeMax() + ", objectCountAvg=" + this.getObjectCountAvg() + ", objectCountMax=" + this.getObjectCountMax() + ")";
    }
}
