/*
 * Supplies a do-nothing implementation of the DB2zSQLParserListener callbacks, so a subclass can
 * react only to the grammar rules it cares about. When an ANTLR ParseTreeWalker walks a tree built
 * by DB2zSQLParser, it calls a rule's enter method on reaching that node, walks the node's
 * children, then calls the rule's exit method. The enter and exit calls for one node therefore
 * bracket the calls for everything beneath it. Every method here has an empty body and the class
 * declares no fields, so an instance keeps no state between calls or between walks.
 */
package com.epam.dataflowanalyzer.db2.antlr;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Being public and concrete, a bare instance can be handed to a walker, which then visits the
 * whole tree with no effect. A subclass that overrides a few hooks keeps the empty behaviour for
 * every other rule. Overrides need not call super, since each inherited body does nothing, though
 * calling it is harmless. A subclass that gathers results across a walk must create or reset its
 * own fields, because nothing here records where the walk is.
 */
public class DB2zSQLParserBaseListener implements DB2zSQLParserListener {
	/**
	 * The name rules starting here receive their context and never read it, so these bodies cannot
	 * fail even on a null ctx. An override that needs a name's text usually calls ctx.getText(),
	 * which joins the text of the node's descendant tokens. Tokens the lexer skipped or sent to a
	 * hidden channel are not in the tree, so they do not appear, and a qualified name arrives as
	 * one string with its separators attached.
	 */
	@Override public void enterVariableName(DB2zSQLParser.VariableNameContext ctx) { }
	@Override public void exitVariableName(DB2zSQLParser.VariableNameContext ctx) { }
	@Override public void enterArrayTypeName(DB2zSQLParser.ArrayTypeNameContext ctx) { }
	@Override public void exitArrayTypeName(DB2zSQLParser.ArrayTypeNameContext ctx) { }
	@Override public void enterJarName(DB2zSQLParser.JarNameContext ctx) { }
	@Override public void exitJarName(DB2zSQLParser.JarNameContext ctx) { }
	@Override public void enterSavepointName(DB2zSQLParser.SavepointNameContext ctx) { }
	@Override public void exitSavepointName(DB2zSQLParser.SavepointNameContext ctx) { }
	@Override public void enterAliasName(DB2zSQLParser.AliasNameContext ctx) { }
	@Override public void exitAliasName(DB2zSQLParser.AliasNameContext ctx) { }
	@Override public void enterConstraintName(DB2zSQLParser.ConstraintNameContext ctx) { }
	@Override public void exitConstraintName(DB2zSQLParser.ConstraintNameContext ctx) { }
	/**
	 * Each rule gets one enter and one exit hook, so a subclass can act before or after the node's
	 * children are visited. At enter, none of the children have been walked. At exit, all of them
	 * have, so exit is the point to combine what child hooks collected.
	 */
	@Override public void enterRoutineVersionID(DB2zSQLParser.RoutineVersionIDContext ctx) { }
	@Override public void exitRoutineVersionID(DB2zSQLParser.RoutineVersionIDContext ctx) { }
	@Override public void enterVersionID(DB2zSQLParser.VersionIDContext ctx) { }
	@Override public void exitVersionID(DB2zSQLParser.VersionIDContext ctx) { }
	@Override public void enterIndexName(DB2zSQLParser.IndexNameContext ctx) { }
	@Override public void exitIndexName(DB2zSQLParser.IndexNameContext ctx) { }
	@Override public void enterMaskName(DB2zSQLParser.MaskNameContext ctx) { }
	@Override public void exitMaskName(DB2zSQLParser.MaskNameContext ctx) { }
	@Override public void enterPermissionName(DB2zSQLParser.PermissionNameContext ctx) { }
	@Override public void exitPermissionName(DB2zSQLParser.PermissionNameContext ctx) { }
	@Override public void enterProcedureName(DB2zSQLParser.ProcedureNameContext ctx) { }
	@Override public void exitProcedureName(DB2zSQLParser.ProcedureNameContext ctx) { }
	@Override public void enterSequenceName(DB2zSQLParser.SequenceNameContext ctx) { }
	@Override public void exitSequenceName(DB2zSQLParser.SequenceNameContext ctx) { }
	@Override public void enterMemberName(DB2zSQLParser.MemberNameContext ctx) { }
	@Override public void exitMemberName(DB2zSQLParser.MemberNameContext ctx) { }
	@Override public void enterDatabaseName(DB2zSQLParser.DatabaseNameContext ctx) { }
	@Override public void exitDatabaseName(DB2zSQLParser.DatabaseNameContext ctx) { }
	@Override public void enterTablespaceName(DB2zSQLParser.TablespaceNameContext ctx) { }
	@Override public void exitTablespaceName(DB2zSQLParser.TablespaceNameContext ctx) { }
	@Override public void enterAcceleratorName(DB2zSQLParser.AcceleratorNameContext ctx) { }
	@Override public void exitAcceleratorName(DB2zSQLParser.AcceleratorNameContext ctx) { }
	@Override public void enterCatalogName(DB2zSQLParser.CatalogNameContext ctx) { }
	@Override public void exitCatalogName(DB2zSQLParser.CatalogNameContext ctx) { }
	@Override public void enterTriggerName(DB2zSQLParser.TriggerNameContext ctx) { }
	@Override public void exitTriggerName(DB2zSQLParser.TriggerNameContext ctx) { }
	@Override public void enterContextName(DB2zSQLParser.ContextNameContext ctx) { }
	@Override public void exitContextName(DB2zSQLParser.ContextNameContext ctx) { }
	@Override public void enterAuthorizationName(DB2zSQLParser.AuthorizationNameContext ctx) { }
	@Override public void exitAuthorizationName(DB2zSQLParser.AuthorizationNameContext ctx) { }
	@Override public void enterProfileName(DB2zSQLParser.ProfileNameContext ctx) { }
	@Override public void exitProfileName(DB2zSQLParser.ProfileNameContext ctx) { }
	@Override public void enterRoleName(DB2zSQLParser.RoleNameContext ctx) { }
	@Override public void exitRoleName(DB2zSQLParser.RoleNameContext ctx) { }
	@Override public void enterSeclabelName(DB2zSQLParser.SeclabelNameContext ctx) { }
	@Override public void exitSeclabelName(DB2zSQLParser.SeclabelNameContext ctx) { }
	@Override public void enterParameterName(DB2zSQLParser.ParameterNameContext ctx) { }
	@Override public void exitParameterName(DB2zSQLParser.ParameterNameContext ctx) { }
	/**
	 * These value rules follow the same empty pattern. An override that only needs a node's own
	 * text can use either hook, because ctx already holds the whole subtree when the walker
	 * reaches it. The parse is finished before walking begins, so the hook choice only matters for
	 * ordering against other hooks.
	 */
	@Override public void enterAddressValue(DB2zSQLParser.AddressValueContext ctx) { }
	@Override public void exitAddressValue(DB2zSQLParser.AddressValueContext ctx) { }
	@Override public void enterJobnameValue(DB2zSQLParser.JobnameValueContext ctx) { }
	@Override public void exitJobnameValue(DB2zSQLParser.JobnameValueContext ctx) { }
	@Override public void enterServauthValue(DB2zSQLParser.ServauthValueContext ctx) { }
	@Override public void exitServauthValue(DB2zSQLParser.ServauthValueContext ctx) { }
	@Override public void enterEncryptionValue(DB2zSQLParser.EncryptionValueContext ctx) { }
	@Override public void exitEncryptionValue(DB2zSQLParser.EncryptionValueContext ctx) { }
	@Override public void enterBpName(DB2zSQLParser.BpNameContext ctx) { }
	@Override public void exitBpName(DB2zSQLParser.BpNameContext ctx) { }
	@Override public void enterStogroupName(DB2zSQLParser.StogroupNameContext ctx) { }
	@Override public void exitStogroupName(DB2zSQLParser.StogroupNameContext ctx) { }
	@Override public void enterDcName(DB2zSQLParser.DcNameContext ctx) { }
	@Override public void exitDcName(DB2zSQLParser.DcNameContext ctx) { }
	@Override public void enterMcName(DB2zSQLParser.McNameContext ctx) { }
	@Override public void exitMcName(DB2zSQLParser.McNameContext ctx) { }
	@Override public void enterScName(DB2zSQLParser.ScNameContext ctx) { }
	@Override public void exitScName(DB2zSQLParser.ScNameContext ctx) { }
	@Override public void enterVolumeID(DB2zSQLParser.VolumeIDContext ctx) { }
	@Override public void exitVolumeID(DB2zSQLParser.VolumeIDContext ctx) { }
	@Override public void enterKeyLabelName(DB2zSQLParser.KeyLabelNameContext ctx) { }
	@Override public void exitKeyLabelName(DB2zSQLParser.KeyLabelNameContext ctx) { }
	@Override public void enterFunctionName(DB2zSQLParser.FunctionNameContext ctx) { }
	@Override public void exitFunctionName(DB2zSQLParser.FunctionNameContext ctx) { }
	@Override public void enterSpecificName(DB2zSQLParser.SpecificNameContext ctx) { }
	@Override public void exitSpecificName(DB2zSQLParser.SpecificNameContext ctx) { }
	/**
	 * An override that records host variables or labels here, and reads them in the exit hook of
	 * an enclosing rule, relies on the walker's depth-first order. Each inner node's hooks run
	 * completely between the outer node's enter and exit. Reading those records in the outer enter
	 * hook would find nothing yet.
	 */
	@Override public void enterHostLabel(DB2zSQLParser.HostLabelContext ctx) { }
	@Override public void exitHostLabel(DB2zSQLParser.HostLabelContext ctx) { }
	@Override public void enterHostVariable(DB2zSQLParser.HostVariableContext ctx) { }
	@Override public void exitHostVariable(DB2zSQLParser.HostVariableContext ctx) { }
	@Override public void enterHostIdentifier(DB2zSQLParser.HostIdentifierContext ctx) { }
	@Override public void exitHostIdentifier(DB2zSQLParser.HostIdentifierContext ctx) { }
	@Override public void enterHostStructure(DB2zSQLParser.HostStructureContext ctx) { }
	@Override public void exitHostStructure(DB2zSQLParser.HostStructureContext ctx) { }
	@Override public void enterNullIndicator(DB2zSQLParser.NullIndicatorContext ctx) { }
	@Override public void exitNullIndicator(DB2zSQLParser.NullIndicatorContext ctx) { }
	@Override public void enterNullIndicatorStructure(DB2zSQLParser.NullIndicatorStructureContext ctx) { }
	@Override public void exitNullIndicatorStructure(DB2zSQLParser.NullIndicatorStructureContext ctx) { }
	@Override public void enterGlobalVariableName(DB2zSQLParser.GlobalVariableNameContext ctx) { }
	@Override public void exitGlobalVariableName(DB2zSQLParser.GlobalVariableNameContext ctx) { }
	@Override public void enterSqlParameterName(DB2zSQLParser.SqlParameterNameContext ctx) { }
	@Override public void exitSqlParameterName(DB2zSQLParser.SqlParameterNameContext ctx) { }
	@Override public void enterSqlVariableName(DB2zSQLParser.SqlVariableNameContext ctx) { }
	@Override public void exitSqlVariableName(DB2zSQLParser.SqlVariableNameContext ctx) { }
	@Override public void enterTransitionVariableName(DB2zSQLParser.TransitionVariableNameContext ctx) { }
	@Override public void exitTransitionVariableName(DB2zSQLParser.TransitionVariableNameContext ctx) { }
	@Override public void enterSynonym(DB2zSQLParser.SynonymContext ctx) { }
	@Override public void exitSynonym(DB2zSQLParser.SynonymContext ctx) { }
	@Override public void enterVariable(DB2zSQLParser.VariableContext ctx) { }
	@Override public void exitVariable(DB2zSQLParser.VariableContext ctx) { }
	/**
	 * A subclass tracking which variables receive values could set a flag here and clear it in the
	 * matching exit. Hooks for nodes inside this one then fire while the flag is set. The clear
	 * step must not be skipped, or later unrelated nodes would inherit the flag.
	 */
	@Override public void enterIntoClause(DB2zSQLParser.IntoClauseContext ctx) { }
	@Override public void exitIntoClause(DB2zSQLParser.IntoClauseContext ctx) { }
	@Override public void enterCorrelationClause(DB2zSQLParser.CorrelationClauseContext ctx) { }
	@Override public void exitCorrelationClause(DB2zSQLParser.CorrelationClauseContext ctx) { }
	/**
	 * A subclass that lists referenced tables would typically record names in the table reference
	 * hooks here. If one of these rules can occur inside another instance of itself, for example a
	 * nested expression holding its own references, the enter calls come outer to inner and the
	 * exit calls inner to outer. A stack pushed in enter and popped in exit keeps such levels
	 * apart, where a single field would be overwritten by the inner node.
	 */
	@Override public void enterFromClause(DB2zSQLParser.FromClauseContext ctx) { }
	@Override public void exitFromClause(DB2zSQLParser.FromClauseContext ctx) { }
	@Override public void enterTableReferences(DB2zSQLParser.TableReferencesContext ctx) { }
	@Override public void exitTableReferences(DB2zSQLParser.TableReferencesContext ctx) { }
	@Override public void enterNonAnsiJoin(DB2zSQLParser.NonAnsiJoinContext ctx) { }
	@Override public void exitNonAnsiJoin(DB2zSQLParser.NonAnsiJoinContext ctx) { }
	@Override public void enterTableReference(DB2zSQLParser.TableReferenceContext ctx) { }
	@Override public void exitTableReference(DB2zSQLParser.TableReferenceContext ctx) { }
	@Override public void enterSingleTableReference(DB2zSQLParser.SingleTableReferenceContext ctx) { }
	@Override public void exitSingleTableReference(DB2zSQLParser.SingleTableReferenceContext ctx) { }
	@Override public void enterPeriodSpecification(DB2zSQLParser.PeriodSpecificationContext ctx) { }
	@Override public void exitPeriodSpecification(DB2zSQLParser.PeriodSpecificationContext ctx) { }
	@Override public void enterPeriodClause(DB2zSQLParser.PeriodClauseContext ctx) { }
	@Override public void exitPeriodClause(DB2zSQLParser.PeriodClauseContext ctx) { }
	@Override public void enterNestedTableExpression(DB2zSQLParser.NestedTableExpressionContext ctx) { }
	@Override public void exitNestedTableExpression(DB2zSQLParser.NestedTableExpressionContext ctx) { }
	@Override public void enterDataChangeTableReference(DB2zSQLParser.DataChangeTableReferenceContext ctx) { }
	@Override public void exitDataChangeTableReference(DB2zSQLParser.DataChangeTableReferenceContext ctx) { }
	@Override public void enterTableFunctionReference(DB2zSQLParser.TableFunctionReferenceContext ctx) { }
	@Override public void exitTableFunctionReference(DB2zSQLParser.TableFunctionReferenceContext ctx) { }
	@Override public void enterTableUdfCardinalityClause(DB2zSQLParser.TableUdfCardinalityClauseContext ctx) { }
	@Override public void exitTableUdfCardinalityClause(DB2zSQLParser.TableUdfCardinalityClauseContext ctx) { }
	@Override public void enterTypedCorrelationClause(DB2zSQLParser.TypedCorrelationClauseContext ctx) { }
	@Override public void exitTypedCorrelationClause(DB2zSQLParser.TypedCorrelationClauseContext ctx) { }
	@Override public void enterTableLocatorReference(DB2zSQLParser.TableLocatorReferenceContext ctx) { }
	@Override public void exitTableLocatorReference(DB2zSQLParser.TableLocatorReferenceContext ctx) { }
	@Override public void enterXmltableExpression(DB2zSQLParser.XmltableExpressionContext ctx) { }
	@Override public void exitXmltableExpression(DB2zSQLParser.XmltableExpressionContext ctx) { }
	@Override public void enterCollectionDerivedTable(DB2zSQLParser.CollectionDerivedTableContext ctx) { }
	@Override public void exitCollectionDerivedTable(DB2zSQLParser.CollectionDerivedTableContext ctx) { }
	/**
	 * Join hooks fire for each join node the parser built, in source order among siblings. A
	 * subclass pairing the two joined sides must gather them from hooks that run between this
	 * node's enter and exit. Only after exit are both sides known.
	 */
	@Override public void enterJoinCondition(DB2zSQLParser.JoinConditionContext ctx) { }
	@Override public void exitJoinCondition(DB2zSQLParser.JoinConditionContext ctx) { }
	@Override public void enterFullJoinExpression(DB2zSQLParser.FullJoinExpressionContext ctx) { }
	@Override public void exitFullJoinExpression(DB2zSQLParser.FullJoinExpressionContext ctx) { }
	@Override public void enterCastFunction(DB2zSQLParser.CastFunctionContext ctx) { }
	@Override public void exitCastFunction(DB2zSQLParser.CastFunctionContext ctx) { }
	@Override public void enterOrdinaryArrayExpression(DB2zSQLParser.OrdinaryArrayExpressionContext ctx) { }
	@Override public void exitOrdinaryArrayExpression(DB2zSQLParser.OrdinaryArrayExpressionContext ctx) { }
	@Override public void enterAssociativeArrayExpression(DB2zSQLParser.AssociativeArrayExpressionContext ctx) { }
	@Override public void exitAssociativeArrayExpression(DB2zSQLParser.AssociativeArrayExpressionContext ctx) { }
	/**
	 * Predicate and grouping hooks are independent of the table hooks. A subclass that relates
	 * columns in a condition to the tables of the same query must keep the tables gathered earlier
	 * in the walk. That state stays valid until the exit of the query node that contains both.
	 */
	@Override public void enterComparison(DB2zSQLParser.ComparisonContext ctx) { }
	@Override public void exitComparison(DB2zSQLParser.ComparisonContext ctx) { }
	@Override public void enterWhereClause(DB2zSQLParser.WhereClauseContext ctx) { }
	@Override public void exitWhereClause(DB2zSQLParser.WhereClauseContext ctx) { }
	@Override public void enterGroupByClause(DB2zSQLParser.GroupByClauseContext ctx) { }
	@Override public void exitGroupByClause(DB2zSQLParser.GroupByClauseContext ctx) { }
	@Override public void enterHavingClause(DB2zSQLParser.HavingClauseContext ctx) { }
	@Override public void exitHavingClause(DB2zSQLParser.HavingClauseContext ctx) { }
	@Override public void enterGroupingExpression(DB2zSQLParser.GroupingExpressionContext ctx) { }
	@Override public void exitGroupingExpression(DB2zSQLParser.GroupingExpressionContext ctx) { }
	@Override public void enterGroupingSets(DB2zSQLParser.GroupingSetsContext ctx) { }
	@Override public void exitGroupingSets(DB2zSQLParser.GroupingSetsContext ctx) { }
	@Override public void enterGroupingSetsGroup(DB2zSQLParser.GroupingSetsGroupContext ctx) { }
	@Override public void exitGroupingSetsGroup(DB2zSQLParser.GroupingSetsGroupContext ctx) { }
	@Override public void enterSuperGroups(DB2zSQLParser.SuperGroupsContext ctx) { }
	@Override public void exitSuperGroups(DB2zSQLParser.SuperGroupsContext ctx) { }
	/**
	 * Select-list and subselect hooks can repeat within one statement when queries are nested. For
	 * two nested subselects, the outer enterSubSelect fires first and the outer exitSubSelect
	 * fires last, with both inner calls between them. Per-query state should therefore be scoped
	 * per node, not kept once for the whole walk.
	 */
	@Override public void enterSelectColumns(DB2zSQLParser.SelectColumnsContext ctx) { }
	@Override public void exitSelectColumns(DB2zSQLParser.SelectColumnsContext ctx) { }
	@Override public void enterUnpackedRow(DB2zSQLParser.UnpackedRowContext ctx) { }
	@Override public void exitUnpackedRow(DB2zSQLParser.UnpackedRowContext ctx) { }
	@Override public void enterSelectClause(DB2zSQLParser.SelectClauseContext ctx) { }
	@Override public void exitSelectClause(DB2zSQLParser.SelectClauseContext ctx) { }
	@Override public void enterSubSelect(DB2zSQLParser.SubSelectContext ctx) { }
	@Override public void exitSubSelect(DB2zSQLParser.SubSelectContext ctx) { }
	@Override public void enterSelectIntoStatement(DB2zSQLParser.SelectIntoStatementContext ctx) { }
	@Override public void exitSelectIntoStatement(DB2zSQLParser.SelectIntoStatementContext ctx) { }
	@Override public void enterSelectStatement(DB2zSQLParser.SelectStatementContext ctx) { }
	@Override public void exitSelectStatement(DB2zSQLParser.SelectStatementContext ctx) { }
	@Override public void enterCommonTableExpression(DB2zSQLParser.CommonTableExpressionContext ctx) { }
	@Override public void exitCommonTableExpression(DB2zSQLParser.CommonTableExpressionContext ctx) { }
	@Override public void enterUpdateClause(DB2zSQLParser.UpdateClauseContext ctx) { }
	@Override public void exitUpdateClause(DB2zSQLParser.UpdateClauseContext ctx) { }
	@Override public void enterReadOnlyClause(DB2zSQLParser.ReadOnlyClauseContext ctx) { }
	@Override public void exitReadOnlyClause(DB2zSQLParser.ReadOnlyClauseContext ctx) { }
	@Override public void enterOptimizeClause(DB2zSQLParser.OptimizeClauseContext ctx) { }
	@Override public void exitOptimizeClause(DB2zSQLParser.OptimizeClauseContext ctx) { }
	@Override public void enterIsolationClause(DB2zSQLParser.IsolationClauseContext ctx) { }
	@Override public void exitIsolationClause(DB2zSQLParser.IsolationClauseContext ctx) { }
	@Override public void enterLockClause(DB2zSQLParser.LockClauseContext ctx) { }
	@Override public void exitLockClause(DB2zSQLParser.LockClauseContext ctx) { }
	@Override public void enterSkipLockedDataClause(DB2zSQLParser.SkipLockedDataClauseContext ctx) { }
	@Override public void exitSkipLockedDataClause(DB2zSQLParser.SkipLockedDataClauseContext ctx) { }
	@Override public void enterQuerynoClause(DB2zSQLParser.QuerynoClauseContext ctx) { }
	@Override public void exitQuerynoClause(DB2zSQLParser.QuerynoClauseContext ctx) { }
	/**
	 * Fullselect and VALUES hooks, like the others, only observe the tree. Nothing done in an
	 * override changes what the parser built. A subclass that wants a different structure must
	 * build its own from these callbacks.
	 */
	@Override public void enterScalarFullSelect(DB2zSQLParser.ScalarFullSelectContext ctx) { }
	@Override public void exitScalarFullSelect(DB2zSQLParser.ScalarFullSelectContext ctx) { }
	@Override public void enterFullSelect(DB2zSQLParser.FullSelectContext ctx) { }
	@Override public void exitFullSelect(DB2zSQLParser.FullSelectContext ctx) { }
	@Override public void enterValuesClause(DB2zSQLParser.ValuesClauseContext ctx) { }
	@Override public void exitValuesClause(DB2zSQLParser.ValuesClauseContext ctx) { }
	/**
	 * Ordering and paging clauses do not affect which tables or columns a query reads. A data-flow
	 * subclass may leave these hooks empty without losing lineage information, though a sort key's
	 * expression can still mention columns.
	 */
	@Override public void enterOrderByClause(DB2zSQLParser.OrderByClauseContext ctx) { }
	@Override public void exitOrderByClause(DB2zSQLParser.OrderByClauseContext ctx) { }
	@Override public void enterSortKey(DB2zSQLParser.SortKeyContext ctx) { }
	@Override public void exitSortKey(DB2zSQLParser.SortKeyContext ctx) { }
	@Override public void enterOffsetClause(DB2zSQLParser.OffsetClauseContext ctx) { }
	@Override public void exitOffsetClause(DB2zSQLParser.OffsetClauseContext ctx) { }
	@Override public void enterFetchClause(DB2zSQLParser.FetchClauseContext ctx) { }
	@Override public void exitFetchClause(DB2zSQLParser.FetchClauseContext ctx) { }
	/**
	 * Identifier hooks fire for every identifier node, including those inside the name rules
	 * above. A subclass that overrides both an identifier hook and an enclosing name hook sees the
	 * same text twice: the name's enter, then the identifier's enter and exit, then the name's
	 * exit.
	 */
	@Override public void enterIdentifier(DB2zSQLParser.IdentifierContext ctx) { }
	@Override public void exitIdentifier(DB2zSQLParser.IdentifierContext ctx) { }
	@Override public void enterIdentifier1(DB2zSQLParser.Identifier1Context ctx) { }
	@Override public void exitIdentifier1(DB2zSQLParser.Identifier1Context ctx) { }
	/**
	 * When the grammar lets a keyword stand where a name is expected, it reaches listeners through
	 * this rule. An override wanting the plain word reads ctx.getText() here instead of treating
	 * the token as syntax.
	 */
	@Override public void enterSqlKeyword(DB2zSQLParser.SqlKeywordContext ctx) { }
	@Override public void exitSqlKeyword(DB2zSQLParser.SqlKeywordContext ctx) { }

	/**
	 * The walker calls this before the rule-specific enter method of every rule node. For a node A
	 * containing B, the order is enterEveryRule(A), enterA, enterEveryRule(B), enterB, exitB,
	 * exitEveryRule(B), exitA, exitEveryRule(A). Overriding this one method gives generic handling
	 * such as depth counting without touching each rule hook.
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	/**
	 * Called after the rule-specific exit method, so a depth counter incremented in enterEveryRule
	 * and decremented here returns to zero when a complete tree has been walked.
	 */
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * Called once for each token leaf, in source order, between the enter and exit of the rule
	 * node that directly holds the token. It is not called for error nodes, which go to
	 * visitErrorNode instead.
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	/**
	 * Error nodes hold tokens that the parser's error recovery added to the tree, such as an
	 * unexpected token it consumed. Since the body is empty, a walk passes over them silently; a
	 * subclass must override this hook to notice input that did not match the grammar during the
	 * walk.
	 */
	@Override public void visitErrorNode(ErrorNode node) { }
}
