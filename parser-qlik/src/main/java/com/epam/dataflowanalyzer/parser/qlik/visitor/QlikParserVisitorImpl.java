/*
 * Walks one Qlik parse tree and writes all it finds into the shared output. Statement visitors
 * bump their own counters, source and target visitors add cleaned names to the input and output
 * lists, and the SQL visitor hands the statement text to an SQL processor, then keeps its errors
 * and the tables it reads. The driver field is the only state carried between statements, so one
 * instance serves one script and statements must be visited in script order.
 */
package com.epam.dataflowanalyzer.parser.qlik.visitor;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.epam.dataflowanalyzer.parser.qlik.QlikParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.model.QlikJsonEntity;
import com.epam.dataflowanalyzer.parser.qlik.service.QlikConnectionService;
import com.epam.dataflowanalyzer.qlik.antlr.QlikParser;
import com.epam.dataflowanalyzer.qlik.antlr.QlikParserBaseVisitor;

import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import lombok.RequiredArgsConstructor;

/**
 * Fills one output while it walks a script in order, so each SQL statement goes to the SQL
 * processor of the connection made last before it (the default processor before any connection).
 */
@RequiredArgsConstructor
public class QlikParserVisitorImpl extends QlikParserBaseVisitor<Void> {

    /**
     * Strips a leading SQL keyword and its whitespace, in any case, so "SQL SELECT a FROM t"
     * reaches the SQL processor as "SELECT a FROM t"; text without the prefix passes through
     * unchanged.
     */
    private static final Pattern SQL_PREFIX = Pattern.compile("^SQL\\s+", Pattern.CASE_INSENSITIVE);
    /**
     * Needs whitespace (a newline counts) after SELECT at the very start, in any case; it runs on
     * the text after the SQL prefix is gone.
     */
    private static final Pattern SELECT = Pattern.compile("^SELECT\\s", Pattern.CASE_INSENSITIVE);
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://", Pattern.CASE_INSENSITIVE);
    /**
     * Entities of any other type, such as a routine named in a CALL, never reach the input tables.
     */
    private static final Set<ParseEntityType> TABLE_TYPES = Set.of(ParseEntityType.TABLE, ParseEntityType.VIEW);

    private final QlikParseOutput output;
    private final QlikConnectionService connectionService;
    private final ParserProcessorContextResolver processorResolver;
    /**
     * Null until a named CONNECT is visited, and set back to null when the connection service
     * knows no driver for a connection; a CONNECT with no parsed name leaves it as it was.
     */
    private String driver;

    @Override
    public Void visitTabStatement(QlikParser.TabStatementContext ctx) {
        output.setTabStatementCount(output.getTabStatementCount() + 1);
        // The name is the rest of the '///$tab Name' line.
        output.getTabs().add(ctx.TAB().getText().substring("///$tab".length()).trim());
        return null;
    }

    @Override
    public Void visitSubStatement(QlikParser.SubStatementContext ctx) {
        output.setSubStatementCount(output.getSubStatementCount() + 1);
        // Children are visited so statements inside the SUB body are counted and collected too;
        // the other block statements below do the same.
        return visitChildren(ctx);
    }

    @Override
    public Void visitIfStatement(QlikParser.IfStatementContext ctx) {
        output.setIfStatementCount(output.getIfStatementCount() + 1);
        return visitChildren(ctx);
    }

    @Override
    public Void visitForEachStatement(QlikParser.ForEachStatementContext ctx) {
        output.setForEachStatementCount(output.getForEachStatementCount() + 1);
        return visitChildren(ctx);
    }

    @Override
    public Void visitForStatement(QlikParser.ForStatementContext ctx) {
        output.setForStatementCount(output.getForStatementCount() + 1);
        return visitChildren(ctx);
    }

    @Override
    public Void visitDoLoopStatement(QlikParser.DoLoopStatementContext ctx) {
        output.setDoLoopStatementCount(output.getDoLoopStatementCount() + 1);
        return visitChildren(ctx);
    }

    @Override
    public Void visitSwitchStatement(QlikParser.SwitchStatementContext ctx) {
        output.setSwitchCaseStatementCount(output.getSwitchCaseStatementCount() + 1);
        return visitChildren(ctx);
    }

    @Override
    public Void visitCallStatement(QlikParser.CallStatementContext ctx) {
        output.setCallStatementCount(output.getCallStatementCount() + 1);
        // CALL and EXIT SCRIPT return without visiting children, so nothing inside them is
        // counted.
        return null;
    }

    @Override
    public Void visitExitScriptStatement(QlikParser.ExitScriptStatementContext ctx) {
        output.setExitScriptStatementCount(output.getExitScriptStatementCount() + 1);
        return null;
    }

    @Override
    public Void visitLoadStatement(QlikParser.LoadStatementContext ctx) {
        output.setLoadStatementCount(output.getLoadStatementCount() + 1);
        // Visiting children lets the visitors of nested rules, such as loadSource, run for this
        // statement.
        return visitChildren(ctx);
    }

    @Override
    public Void visitLoadSource(QlikParser.LoadSourceContext ctx) {
        // INLINE data is no source of either kind; a source lost to a parsing error is skipped.
        if (Objects.isNull(ctx.name())) {
            return null;
        }
        String source = ParserUtils.cleanText(ctx.name().getText());
        if (Objects.nonNull(ctx.RESIDENT())) {
            output.getInputResidents().add(source);
        } else if (URL.matcher(source).find()) {
            output.getInputUrls().add(source);
        } else {
            output.getInputFiles().add(source);
        }
        return null;
    }

    @Override
    public Void visitLabel(QlikParser.LabelContext ctx) {
        // A label becomes an output resident only when the visit reaches it; DECLARE does not
        // visit its children, so its label is left out.
        output.getOutputResidents().add(ParserUtils.cleanText(ctx.word().getText()));
        return null;
    }

    @Override
    public Void visitPrefix(QlikParser.PrefixContext ctx) {
        // MAPPING is checked first, so a prefix holding MAPPING never counts as a union;
        // CONCATENATE and JOIN share the union count.
        if (Objects.nonNull(ctx.MAPPING())) {
            output.setMapStatementCount(output.getMapStatementCount() + 1);
        } else if (Objects.nonNull(ctx.CONCATENATE()) || Objects.nonNull(ctx.JOIN())) {
            output.setUnionStatementCount(output.getUnionStatementCount() + 1);
        }
        return null;
    }

    @Override
    public Void visitSqlStatement(QlikParser.SqlStatementContext ctx) {
        output.setSqlStatementCount(output.getSqlStatementCount() + 1);
        // SELECT detection and the SQL processor both see the text after the prefix is removed,
        // while the count above takes every SQL statement.
        String sql = SQL_PREFIX.matcher(ctx.SQL_STATEMENT().getText()).replaceFirst("");
        if (SELECT.matcher(sql).find()) {
            output.setSelectStatementCount(output.getSelectStatementCount() + 1);
        }
        // The driver of the last named CONNECT picks the processor; in the tests a null driver
        // makes the resolver throw, which aborts the whole process call.
        ParserProcessor<SQLParseOutput> processor = processorResolver.getByTextContainsTechnology(driver);
        SQLParseOutput sqlOutput = processor.process(sql);
        // SQL errors go to their own list and never mix with the Qlik lexer and parser errors.
        output.getSqlParsingErrors().addAll(sqlOutput.getParsingErrors());
        // Only table or view entities that are read become input tables; a table the SQL only
        // modifies is left out.
        sqlOutput.getEntities().stream()
                .filter(entity -> TABLE_TYPES.contains(entity.getType()))
                .filter(entity -> entity.getReferenceTypes().contains(ParseEntityReferenceType.READ))
                .map(QlikParserVisitorImpl::toJsonEntity)
                .forEach(output.getInputTables()::add);
        return visitChildren(ctx);
    }

    @Override
    public Void visitVariableStatement(QlikParser.VariableStatementContext ctx) {
        output.setVariableStatementCount(output.getVariableStatementCount() + 1);
        return null;
    }

    @Override
    public Void visitDeclareStatement(QlikParser.DeclareStatementContext ctx) {
        // The label of a DECLARE names a field definition, not a table, so it is no output resident.
        output.setDeclareStatementCount(output.getDeclareStatementCount() + 1);
        return null;
    }

    @Override
    public Void visitConnectStatement(QlikParser.ConnectStatementContext ctx) {
        // The count grows even when the name is missing, but then connections and driver stay
        // unchanged.
        output.setConnectStatementCount(output.getConnectStatementCount() + 1);
        if (Objects.isNull(ctx.name())) {
            return null;
        }
        String connection = ParserUtils.cleanText(ctx.name().getText());
        output.getConnections().add(connection);
        // LIB CONNECT TO names a stored connection; the other forms give a connection string.
        driver = Objects.nonNull(ctx.LIB())
                ? connectionService.getConnectionDriverByName(connection)
                : connectionService.getDriverFromConnectionString(connection);
        return null;
    }

    @Override
    public Void visitStoreStatement(QlikParser.StoreStatementContext ctx) {
        if (Objects.nonNull(ctx.name())) {
            output.getOutputFiles().add(ParserUtils.cleanText(ctx.name().getText()));
        }
        return null;
    }

    /**
     * In the tests sales.orders gives schema "sales", a null database and entity type "TABLE".
     */
    private static QlikJsonEntity toJsonEntity(ParseEntity entity) {
        return new QlikJsonEntity()
                .setDatabaseName(entity.getDatabaseName(null))
                .setSchemaName(entity.getSchemaName(null))
                .setEntityName(entity.getEntityName())
                .setEntityType(entity.getType().name());
    }
}
