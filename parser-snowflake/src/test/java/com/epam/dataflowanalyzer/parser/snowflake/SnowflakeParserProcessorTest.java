/*
 * Starts a Spring Boot context that pulls in the snowflake parser only through auto-configuration,
 * then drives the snowflake processor through the resolver and the parse-output service. Entities
 * are compared as "TYPE REFERENCE NAME" strings, and statement counts as one list in a fixed
 * order.
 */
package com.epam.dataflowanalyzer.parser.snowflake;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.core.annotation.TestProfile;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.service.DatabaseParseOutputService;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest(classes = SnowflakeParserProcessorTest.ParserApp.class,
        properties = {"technology=snowflake", "source-name=test", "system-name=test"})
@ActiveProfiles(TestProfile.DevTests.text)
class SnowflakeParserProcessorTest {

    /**
     * A program that has parser-snowflake on its classpath; the parser configurations come in through
     * auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
    static class ParserApp {
    }

    static final String SCRIPT = """
            -- nightly load
            INSERT INTO db.s.tgt SELECT a.x, CASE WHEN b.y > 0 THEN 1 ELSE 0 END FROM db.s.a a JOIN db.s.b b ON a.id = b.id;
            UPDATE db.s.tgt SET x = IFF(x > 0, 1, 0);
            DELETE FROM db.s.old;
            CALL db.s.refresh();
            """;

    @Autowired
    ParserProcessorContextResolver processors;

    @Autowired
    DatabaseParseOutputService parseOutputService;

    // Takes only the first reference type of each entity and collects into a set, so equal strings
    // collapse into one.
    static Set<String> entities(SQLParseOutput output) {
        return output.getEntities().stream()
                .map(e -> e.getType() + " " + e.getReferenceTypes().iterator().next() + " " + e.getQualifiedName())
                .collect(Collectors.toSet());
    }

    static List<Integer> counts(SQLParseOutput output) {
        return List.of(output.getInsertStatementCount(), output.getUpdateStatementCount(),
                output.getDeleteStatementCount(), output.getMergeStatementCount(), output.getSelectStatementCount(),
                output.getJoinCount(), output.getCaseExpressionCount(), output.getIfStatementCount(),
                output.getComplexStatementCount(), output.getExecCount());
    }

    @Test
    void parsesScriptThroughResolver() {
        SQLParseOutput output = processors.<SQLParseOutput>getProcessor("snowflake").process(SCRIPT);

        assertThat(output.getParsingErrors()).isEmpty();
        // The INSERT target and the DELETE table are modified, the joined tables are read, and the
        // CALL shows as a read routine; names come back upper-cased and fully qualified.
        assertThat(entities(output)).containsExactlyInAnyOrder(
                "TABLE MODIFY DB.S.TGT", "TABLE MODIFY DB.S.OLD", "TABLE READ DB.S.A", "TABLE READ DB.S.B",
                "ROUTINE READ DB.S.REFRESH");
        // insert, update, delete, merge, select, join, case, if (IFF), complex, exec (CALL)
        assertThat(counts(output)).containsExactly(1, 1, 1, 0, 1, 1, 1, 1, 0, 1);
        // Only the comment line counts: "-- nightly load" is 15 characters.
        assertThat(output.getCommentedCharactersCount()).isEqualTo("-- nightly load".length());

        // A FROM with no table before WHERE must give errors, not just an empty output.
        assertThat(processors.<SQLParseOutput>getProcessor("snowflake").process("SELECT a FROM WHERE a = 1")
                .getParsingErrors()).isNotEmpty();

        // A table function is reported by its name; dynamic-processor-snowflake.yml drops the built-in one.
        String tableFunctions = "SELECT * FROM TABLE(FLATTEN(input => ARRAY_CONSTRUCT(1))) f, TABLE(db.s.udtf(1)) u";
        // Unfiltered, the built-in FLATTEN is reported as a table under its bare name, beside the
        // qualified user function.
        assertThat(entities(parseOutputService.get(10_000, tableFunctions, "snowflake")))
                .containsExactlyInAnyOrder("TABLE READ FLATTEN", "TABLE READ DB.S.UDTF");
        // The same SQL through ignoreBuiltInFunctions keeps only the user function.
        assertThat(entities(parseOutputService.ignoreBuiltInFunctions(10_000, tableFunctions, "snowflake")))
                .containsExactly("TABLE READ DB.S.UDTF");
    }

    @Test
    void reportsTablesReadInFromAndJoinSubqueries() {
        SQLParseOutput output = processors.<SQLParseOutput>getProcessor("snowflake").process("SELECT x.id, y.id "
                + "FROM (SELECT id FROM db.s.inner_t) x JOIN (SELECT id FROM db.s.inner_j) y ON x.id = y.id;");

        assertThat(entities(output)).containsExactlyInAnyOrder("TABLE READ DB.S.INNER_T", "TABLE READ DB.S.INNER_J");
        // The select count of 3 is the outer select plus one per subquery, since nested selects
        // each count; the two subqueries joined once give a join count of 1.
        assertThat(List.of(output.getSelectStatementCount(), output.getJoinCount())).containsExactly(3, 1);
    }
}
