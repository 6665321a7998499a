package com.epam.dataflowanalyzer.parser.qlik;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingException;
import com.epam.dataflowanalyzer.commons.parser.output.ParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.model.QlikJsonEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Parsing errors are those of the script itself; sqlParsingErrors are those the SQL processors
 * reported for its SQL statements. The sets keep the order in which the script names their items.
 */
@Getter
@Setter
@Accessors(chain = true)
public class QlikParseOutput implements ParseOutput {

    private List<ParsingException> parsingErrors = new ArrayList<>();
    private List<ParsingException> sqlParsingErrors = new ArrayList<>();
    private int sqlStatementCount;
    private int loadStatementCount;
    private int selectStatementCount;
    private int unionStatementCount;
    private int mapStatementCount;
    private int variableStatementCount;
    private int declareStatementCount;
    private int connectStatementCount;
    private int tabStatementCount;
    private int callStatementCount;
    private int doLoopStatementCount;
    private int forStatementCount;
    private int forEachStatementCount;
    private int ifStatementCount;
    private int subStatementCount;
    private int switchCaseStatementCount;
    private int exitScriptStatementCount;
    private Set<QlikJsonEntity> inputTables = new LinkedHashSet<>();
    private Set<String> inputUrls = new LinkedHashSet<>();
    private Set<String> inputResidents = new LinkedHashSet<>();
    private Set<String> outputResidents = new LinkedHashSet<>();
    private Set<String> inputFiles = new LinkedHashSet<>();
    private Set<String> outputFiles = new LinkedHashSet<>();
    private Set<String> connections = new LinkedHashSet<>();
    private Set<String> tabs = new LinkedHashSet<>();

    /**
     * Control flow statements are the calls, loops, conditions, subroutines, switches and script
     * exits together.
     */
    public int getControlFlowStatementCount() {
        return callStatementCount + doLoopStatementCount + forStatementCount + forEachStatementCount
                + ifStatementCount + subStatementCount + switchCaseStatementCount + exitScriptStatementCount;
    }
}
