/*
 * Collects the statement counts and data-flow sets parsed from a Qlik load script into one
 * serializable value whose fields map to named columns. The fromParseResult factory fills every
 * field from a QlikParseOutput in a single fluent chain. Each setter returns this, via Lombok
 * @Data with chained accessors, so the chain works. The sets are persisted as single JSON columns
 * through JsonSetConverter rather than as separate rows.
 */
package com.epam.dataflowanalyzer.qliksense.entity.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.parser.qlik.QlikParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.model.QlikJsonEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serial;
import java.io.Serializable;
import java.util.Set;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so two
 * instances with equal counts and equal sets compare equal.
 */
@Data
@Accessors(chain = true)
public class LoadScriptAttributes implements Serializable {

    /**
     * A fixed value stops Java serialization from deriving one from the class shape, so adding a
     * field does not by itself make earlier serialized forms unreadable.
     */
    @Serial
    private static final long serialVersionUID = 4750997610145897377L;

    /**
     * Counts are boxed Integer rather than int, so a column can hold null for a count never set
     * instead of defaulting to 0.
     */
    @Column(name = "sql_statement_count")
    private Integer sqlStatementCount;
    @Column(name = "load_statement_count")
    private Integer loadStatementCount;
    @Column(name = "select_statement_count")
    private Integer selectStatementCount;
    @Column(name = "union_statement_count")
    private Integer unionStatementCount;
    @Column(name = "map_statement_count")
    private Integer mapStatementCount;
    @Column(name = "variable_statement_count")
    private Integer variableStatementCount;
    @Column(name = "declare_statement_count")
    private Integer declareStatementCount;
    @Column(name = "connect_statement_count")
    private Integer connectStatementCount;
    @Column(name = "tab_statement_count")
    private Integer tabStatementCount;
    @Column(name = "control_flow_statement_count")
    private Integer controlFlowStatementCount;
    @Column(name = "call_statement_count")
    private Integer callStatementCount;
    @Column(name = "do_loop_statement_count")
    private Integer doLoopStatementCount;
    @Column(name = "for_statement_count")
    private Integer forStatementCount;
    @Column(name = "for_each_statement_count")
    private Integer forEachStatementCount;
    @Column(name = "if_statement_count")
    private Integer ifStatementCount;
    @Column(name = "sub_statement_count")
    private Integer subStatementCount;
    @Column(name = "switch_case_statement_count")
    private Integer switchCaseStatementCount;
    @Column(name = "exit_script_statement_count")
    private Integer exitScriptStatementCount;

    /**
     * Unlike the other sets, this one holds QlikJsonEntity objects rather than strings, so
     * duplicates are collapsed by that type's own equals and the converter must serialize whole
     * entities.
     */
    @Column(name = "input_tables")
    @Convert(converter = JsonSetConverter.class)
    private Set<QlikJsonEntity> inputTables;
    @Column(name = "input_urls")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> inputUrls;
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
    @Column(name = "connections")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> connections;
    @Column(name = "tabs")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> tabs;

    /**
     * A null result fails with NullPointerException on the first getter. Each set is stored as the
     * exact reference the getter returns, since Lombok setters do not copy, so later changes to
     * those sets in the parse output show up here.
     */
    public static LoadScriptAttributes fromParseResult(final QlikParseOutput result) {
        // The setters are independent of one another, so their order in the chain does not matter.
        // A new field must be added here as well, or it stays null.
        return new LoadScriptAttributes().setSqlStatementCount(result.getSqlStatementCount())
                .setLoadStatementCount(result.getLoadStatementCount()).setSelectStatementCount(result.getSelectStatementCount())
                .setUnionStatementCount(result.getUnionStatementCount()).setMapStatementCount(result.getMapStatementCount())
                .setVariableStatementCount(result.getVariableStatementCount()).setDeclareStatementCount(result.getDeclareStatementCount())
                .setConnectStatementCount(result.getConnectStatementCount()).setTabStatementCount(result.getTabStatementCount())
                .setControlFlowStatementCount(result.getControlFlowStatementCount()).setCallStatementCount(result.getCallStatementCount())
                .setDoLoopStatementCount(result.getDoLoopStatementCount()).setForStatementCount(result.getForStatementCount())
                .setForEachStatementCount(result.getForEachStatementCount()).setIfStatementCount(result.getIfStatementCount())
                .setSubStatementCount(result.getSubStatementCount()).setSwitchCaseStatementCount(result.getSwitchCaseStatementCount())
                .setExitScriptStatementCount(result.getExitScriptStatementCount()).setInputTables(result.getInputTables())
                .setInputUrls(result.getInputUrls()).setInputResidents(result.getInputResidents())
                .setOutputResidents(result.getOutputResidents()).setInputFiles(result.getInputFiles())
                .setOutputFiles(result.getOutputFiles()).setConnections(result.getConnections())
                .setTabs(result.getTabs());
    }
}
