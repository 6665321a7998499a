/*
 * Implements the DB2zSQLParserListener interface with an empty method for each enter and exit
 * callback over DB2zSQLParser context types. A subclass can then override only the callbacks for
 * the parse contexts it cares about and inherit these empty bodies for the rest. Each callback
 * takes a single context object and returns without reading it. The class has no fields, so calls
 * leave no state behind and their order has no effect here. Any behavior, and any pairing between
 * an enter call and its matching exit call, comes from a subclass and from whatever invokes the
 * callbacks.
 */
package com.epam.dataflowanalyzer.db2.antlr;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser.*;

// Empty enter/exit listener callbacks for DB2 z/OS SQL grammar rules.
public class DB2zSQLParserBaseListener implements DB2zSQLParserListener {

	/**
	 * LanguageOption4 and LanguageOption5 have separate context classes and separate methods. A
	 * subclass that needs both variants must override both pairs, because an override for one is
	 * never called for the other.
	 */
	@Override
	public void enterLanguageOption4(LanguageOption4Context ctx) {
	}

	/**
	 * None of these bodies read ctx, so a null context passed to any callback in this class
	 * returns without error. Only an override that dereferences the argument can fail on null.
	 */
	@Override
	public void exitLanguageOption4(LanguageOption4Context ctx) {
	}

	@Override
	public void enterLanguageOption5(LanguageOption5Context ctx) {
	}

	@Override
	public void exitLanguageOption5(LanguageOption5Context ctx) {
	}

	/**
	 * The three ParameterStyleOption variants are distinct types. Code that handles every
	 * parameter style must override all three enter or exit methods; overriding just one leaves
	 * the other two as no-ops.
	 */
	@Override
	public void enterParameterStyleOption1(ParameterStyleOption1Context ctx) {
	}

	@Override
	public void exitParameterStyleOption1(ParameterStyleOption1Context ctx) {
	}

	@Override
	public void enterParameterStyleOption2(ParameterStyleOption2Context ctx) {
	}

	@Override
	public void exitParameterStyleOption2(ParameterStyleOption2Context ctx) {
	}

	@Override
	public void enterParameterStyleOption3(ParameterStyleOption3Context ctx) {
	}

	@Override
	public void exitParameterStyleOption3(ParameterStyleOption3Context ctx) {
	}

	/**
	 * A subclass may override enterDeterministicOption alone and keep this empty exit, or the
	 * reverse. The enter and exit bodies here never depend on each other.
	 */
	@Override
	public void enterDeterministicOption(DeterministicOptionContext ctx) {
	}

	@Override
	public void exitDeterministicOption(DeterministicOptionContext ctx) {
	}

	@Override
	public void enterFencedOption(FencedOptionContext ctx) {
	}

	@Override
	public void exitFencedOption(FencedOptionContext ctx) {
	}

	/**
	 * NullInputOption1 and NullInputOption2 each need their own override; neither callback
	 * forwards to the other.
	 */
	@Override
	public void enterNullInputOption1(NullInputOption1Context ctx) {
	}

	@Override
	public void exitNullInputOption1(NullInputOption1Context ctx) {
	}

	@Override
	public void enterNullInputOption2(NullInputOption2Context ctx) {
	}

	@Override
	public void exitNullInputOption2(NullInputOption2Context ctx) {
	}

	@Override
	public void enterDebugOption(DebugOptionContext ctx) {
	}

	@Override
	public void exitDebugOption(DebugOptionContext ctx) {
	}

	/**
	 * SqlDataOption1, SqlDataOption2 and SqlDataOption3 are three separate callback pairs. An
	 * analysis that records the SQL data access of a routine has to cover all three to see each
	 * variant.
	 */
	@Override
	public void enterSqlDataOption1(SqlDataOption1Context ctx) {
	}

	@Override
	public void exitSqlDataOption1(SqlDataOption1Context ctx) {
	}

	@Override
	public void enterSqlDataOption2(SqlDataOption2Context ctx) {
	}

	@Override
	public void exitSqlDataOption2(SqlDataOption2Context ctx) {
	}

	@Override
	public void enterSqlDataOption3(SqlDataOption3Context ctx) {
	}

	@Override
	public void exitSqlDataOption3(SqlDataOption3Context ctx) {
	}

	@Override
	public void enterExternalActionOption(ExternalActionOptionContext ctx) {
	}

	@Override
	public void exitExternalActionOption(ExternalActionOptionContext ctx) {
	}

	@Override
	public void enterPackagePathOption(PackagePathOptionContext ctx) {
	}

	@Override
	public void exitPackagePathOption(PackagePathOptionContext ctx) {
	}

	@Override
	public void enterScratchpadOption(ScratchpadOptionContext ctx) {
	}

	@Override
	public void exitScratchpadOption(ScratchpadOptionContext ctx) {
	}

	@Override
	public void enterFinalCallOption(FinalCallOptionContext ctx) {
	}

	@Override
	public void exitFinalCallOption(FinalCallOptionContext ctx) {
	}

	/**
	 * ParallelOption1 and ParallelOption2 dispatch to different methods by their context type, so
	 * handling one leaves the other silent.
	 */
	@Override
	public void enterParallelOption1(ParallelOption1Context ctx) {
	}

	@Override
	public void exitParallelOption1(ParallelOption1Context ctx) {
	}

	@Override
	public void enterParallelOption2(ParallelOption2Context ctx) {
	}

	@Override
	public void exitParallelOption2(ParallelOption2Context ctx) {
	}

	@Override
	public void enterDbinfoOption(DbinfoOptionContext ctx) {
	}

	@Override
	public void exitDbinfoOption(DbinfoOptionContext ctx) {
	}

	@Override
	public void enterCardinalityOption(CardinalityOptionContext ctx) {
	}

	@Override
	public void exitCardinalityOption(CardinalityOptionContext ctx) {
	}

	@Override
	public void enterCollectionIdOption(CollectionIdOptionContext ctx) {
	}

	@Override
	public void exitCollectionIdOption(CollectionIdOptionContext ctx) {
	}

	/**
	 * Both WLM environment variants, WlmEnvironmentOption1 and WlmEnvironmentOption2, have their
	 * own pair; a subclass tracking the environment overrides each one it needs.
	 */
	@Override
	public void enterWlmEnvironmentOption1(WlmEnvironmentOption1Context ctx) {
	}

	@Override
	public void exitWlmEnvironmentOption1(WlmEnvironmentOption1Context ctx) {
	}

	@Override
	public void enterWlmEnvironmentOption2(WlmEnvironmentOption2Context ctx) {
	}

	@Override
	public void exitWlmEnvironmentOption2(WlmEnvironmentOption2Context ctx) {
	}

	@Override
	public void enterAsuTimeOption(AsuTimeOptionContext ctx) {
	}

	@Override
	public void exitAsuTimeOption(AsuTimeOptionContext ctx) {
	}

	@Override
	public void enterStayResidentOption(StayResidentOptionContext ctx) {
	}

	@Override
	public void exitStayResidentOption(StayResidentOptionContext ctx) {
	}

	@Override
	public void enterProgramTypeOption(ProgramTypeOptionContext ctx) {
	}

	@Override
	public void exitProgramTypeOption(ProgramTypeOptionContext ctx) {
	}

	@Override
	public void enterSecurityOption(SecurityOptionContext ctx) {
	}

	@Override
	public void exitSecurityOption(SecurityOptionContext ctx) {
	}

	@Override
	public void enterStopAfterFailureOption(StopAfterFailureOptionContext ctx) {
	}

	@Override
	public void exitStopAfterFailureOption(StopAfterFailureOptionContext ctx) {
	}

	@Override
	public void enterRunOptionsOption(RunOptionsOptionContext ctx) {
	}

	@Override
	public void exitRunOptionsOption(RunOptionsOptionContext ctx) {
	}

	@Override
	public void enterCommitOnReturnOption(CommitOnReturnOptionContext ctx) {
	}

	@Override
	public void exitCommitOnReturnOption(CommitOnReturnOptionContext ctx) {
	}

	@Override
	public void enterSpecialRegistersOption(SpecialRegistersOptionContext ctx) {
	}

	@Override
	public void exitSpecialRegistersOption(SpecialRegistersOptionContext ctx) {
	}

	@Override
	public void enterDispatchOption(DispatchOptionContext ctx) {
	}

	@Override
	public void exitDispatchOption(DispatchOptionContext ctx) {
	}

	@Override
	public void enterSecuredOption(SecuredOptionContext ctx) {
	}

	@Override
	public void exitSecuredOption(SecuredOptionContext ctx) {
	}

	/**
	 * SpecificNameOption1 and SpecificNameOption2 are distinct context types. An override keyed on
	 * one type does not fire for the other.
	 */
	@Override
	public void enterSpecificNameOption1(SpecificNameOption1Context ctx) {
	}

	@Override
	public void exitSpecificNameOption1(SpecificNameOption1Context ctx) {
	}

	@Override
	public void enterSpecificNameOption2(SpecificNameOption2Context ctx) {
	}

	@Override
	public void exitSpecificNameOption2(SpecificNameOption2Context ctx) {
	}

	/**
	 * ParameterOption1 and ParameterOption2 are handled independently. Each pair must be
	 * overridden on its own to observe that variant.
	 */
	@Override
	public void enterParameterOption1(ParameterOption1Context ctx) {
	}

	@Override
	public void exitParameterOption1(ParameterOption1Context ctx) {
	}

	@Override
	public void enterParameterOption2(ParameterOption2Context ctx) {
	}

	@Override
	public void exitParameterOption2(ParameterOption2Context ctx) {
	}

	/**
	 * These four CreateFunctionStatement option contexts, external table, sourced, inline SQL
	 * scalar and SQL table, each get a separate pair. Code that processes function options must
	 * override each kind it cares about.
	 */
	@Override
	public void enterCreateFunctionStatementExternalTableOptions(
			CreateFunctionStatementExternalTableOptionsContext ctx) {
	}

	@Override
	public void exitCreateFunctionStatementExternalTableOptions(
			CreateFunctionStatementExternalTableOptionsContext ctx) {
	}

	@Override
	public void enterCreateFunctionStatementSourcedOptions(CreateFunctionStatementSourcedOptionsContext ctx) {
	}

	@Override
	public void exitCreateFunctionStatementSourcedOptions(CreateFunctionStatementSourcedOptionsContext ctx) {
	}

	@Override
	public void enterCreateFunctionStatementInlineSqlScalarOptions(
			CreateFunctionStatementInlineSqlScalarOptionsContext ctx) {
	}

	@Override
	public void exitCreateFunctionStatementInlineSqlScalarOptions(
			CreateFunctionStatementInlineSqlScalarOptionsContext ctx) {
	}

	@Override
	public void enterCreateFunctionStatementSqlTableOptions(CreateFunctionStatementSqlTableOptionsContext ctx) {
	}

	@Override
	public void exitCreateFunctionStatementSqlTableOptions(CreateFunctionStatementSqlTableOptionsContext ctx) {
	}

	/**
	 * SequenceAlias and TableAlias are separate callbacks. A subclass collecting aliases must
	 * handle both types to see both kinds.
	 */
	@Override
	public void enterSequenceAlias(SequenceAliasContext ctx) {
	}

	@Override
	public void exitSequenceAlias(SequenceAliasContext ctx) {
	}

	@Override
	public void enterTableAlias(TableAliasContext ctx) {
	}

	@Override
	public void exitTableAlias(TableAliasContext ctx) {
	}

	@Override
	public void enterAuthorization(AuthorizationContext ctx) {
	}

	@Override
	public void exitAuthorization(AuthorizationContext ctx) {
	}

	/**
	 * SearchedDelete and PositionedDelete arrive through different methods. Data-flow code that
	 * tracks deletes therefore overrides both; with only one overridden, the other form passes
	 * through unnoticed.
	 */
	@Override
	public void enterSearchedDelete(SearchedDeleteContext ctx) {
	}

	@Override
	public void exitSearchedDelete(SearchedDeleteContext ctx) {
	}

	@Override
	public void enterPositionedDelete(PositionedDeleteContext ctx) {
	}

	@Override
	public void exitPositionedDelete(PositionedDeleteContext ctx) {
	}

	/**
	 * SearchedUpdate and PositionedUpdate split the same way as the delete callbacks above. Each
	 * needs its own override for updates to be tracked in both forms.
	 */
	@Override
	public void enterSearchedUpdate(SearchedUpdateContext ctx) {
	}

	@Override
	public void exitSearchedUpdate(SearchedUpdateContext ctx) {
	}

	@Override
	public void enterPositionedUpdate(PositionedUpdateContext ctx) {
	}

	@Override
	public void exitPositionedUpdate(PositionedUpdateContext ctx) {
	}

	/**
	 * SourceValues, ValuesSingleRow and ValuesMultipleRow are three distinct context types. A
	 * single-row override does not run for the multiple-row form, and neither runs for
	 * SourceValues.
	 */
	@Override
	public void enterSourceValues(SourceValuesContext ctx) {
	}

	@Override
	public void exitSourceValues(SourceValuesContext ctx) {
	}

	@Override
	public void enterValuesSingleRow(ValuesSingleRowContext ctx) {
	}

	@Override
	public void exitValuesSingleRow(ValuesSingleRowContext ctx) {
	}

	@Override
	public void enterValuesMultipleRow(ValuesMultipleRowContext ctx) {
	}

	@Override
	public void exitValuesMultipleRow(ValuesMultipleRowContext ctx) {
	}

	@Override
	public void enterMatchingCondition(MatchingConditionContext ctx) {
	}

	@Override
	public void exitMatchingCondition(MatchingConditionContext ctx) {
	}

	/**
	 * ModificationOperationContext and the UpdateOperation, DeleteOperation and InsertOperation
	 * contexts each have their own callbacks. An override on the general modification callback is
	 * not invoked through the specific ones, or the reverse.
	 */
	@Override
	public void enterModificationOperation(ModificationOperationContext ctx) {
	}

	@Override
	public void exitModificationOperation(ModificationOperationContext ctx) {
	}

	@Override
	public void enterAssignmentClause(AssignmentClauseContext ctx) {
	}

	@Override
	public void exitAssignmentClause(AssignmentClauseContext ctx) {
	}
	
	/**
	 * The blank line inside these SetAssignmentClause bodies changes nothing; they do nothing,
	 * like every other callback here.
	 */
	@Override
	public void enterSetAssignmentClause(SetAssignmentClauseContext ctx) {
		
	}

	@Override
	public void exitSetAssignmentClause(SetAssignmentClauseContext ctx) {
		
	}

	/**
	 * SetAssignmentTargetVariable has a pair separate from SetAssignmentClause, so handling
	 * assignments and their target variables takes two overrides.
	 */
	@Override
	public void enterSetAssignmentTargetVariable(SetAssignmentTargetVariableContext ctx)  {
		
	}

	@Override
	public void exitSetAssignmentTargetVariable(SetAssignmentTargetVariableContext ctx) {
		
	}

	@Override
	public void enterUpdateOperation(UpdateOperationContext ctx) {
	}

	@Override
	public void exitUpdateOperation(UpdateOperationContext ctx) {
	}

	@Override
	public void enterDeleteOperation(DeleteOperationContext ctx) {
	}

	@Override
	public void exitDeleteOperation(DeleteOperationContext ctx) {
	}

	@Override
	public void enterInsertOperation(InsertOperationContext ctx) {
	}

	@Override
	public void exitInsertOperation(InsertOperationContext ctx) {
	}

	@Override
	public void enterSignalInformation(SignalInformationContext ctx) {
	}

	@Override
	public void exitSignalInformation(SignalInformationContext ctx) {
	}
	
	/**
	 * ValuesList1 through ValuesList4 are four separate context types. A subclass that reads every
	 * values list form must override all four enter or exit methods.
	 */
	@Override
	public void enterValuesList1(ValuesList1Context ctx) {
	}

	@Override
	public void exitValuesList1(ValuesList1Context ctx) {
	}

	@Override
	public void enterValuesList2(ValuesList2Context ctx) {
	}

	@Override
	public void exitValuesList2(ValuesList2Context ctx) {
	}

	@Override
	public void enterValuesList3(ValuesList3Context ctx) {
	}

	@Override
	public void exitValuesList3(ValuesList3Context ctx) {
	}

	@Override
	public void enterValuesList4(ValuesList4Context ctx) {
	}

	@Override
	public void exitValuesList4(ValuesList4Context ctx) {
	}

	@Override
	public void enterIncludeColumns(IncludeColumnsContext ctx) {
	}

	@Override
	public void exitIncludeColumns(IncludeColumnsContext ctx) {
	}

	/**
	 * MultipleRowInsert is independent of InsertOperation and ValuesMultipleRow. Overriding those
	 * does not make this callback do anything.
	 */
	@Override
	public void enterMultipleRowInsert(MultipleRowInsertContext ctx) {
	}

	@Override
	public void exitMultipleRowInsert(MultipleRowInsertContext ctx) {
	}

	@Override
	public void enterRegenerateClause(RegenerateClauseContext ctx) {
	}

	@Override
	public void exitRegenerateClause(RegenerateClauseContext ctx) {
	}

	/**
	 * AlterIndexOptions and AlterIndexPartitionOptions further down are separate pairs. Each
	 * option callback from BufferpoolOption through LoggedOption also has its own empty pair, so
	 * every option a subclass wants to see must be overridden explicitly.
	 */
	@Override
	public void enterAlterIndexOptions(AlterIndexOptionsContext ctx) {
	}

	@Override
	public void exitAlterIndexOptions(AlterIndexOptionsContext ctx) {
	}

	@Override
	public void enterBufferpoolOption(BufferpoolOptionContext ctx) {
	}

	@Override
	public void exitBufferpoolOption(BufferpoolOptionContext ctx) {
	}

	@Override
	public void enterCloseOption(CloseOptionContext ctx) {
	}

	@Override
	public void exitCloseOption(CloseOptionContext ctx) {
	}

	@Override
	public void enterCopyOption(CopyOptionContext ctx) {
	}

	@Override
	public void exitCopyOption(CopyOptionContext ctx) {
	}

	@Override
	public void enterDssizeOption(DssizeOptionContext ctx) {
	}

	@Override
	public void exitDssizeOption(DssizeOptionContext ctx) {
	}

	@Override
	public void enterPiecesizeOption(PiecesizeOptionContext ctx) {
	}

	@Override
	public void exitPiecesizeOption(PiecesizeOptionContext ctx) {
	}

	@Override
	public void enterClusterOption(ClusterOptionContext ctx) {
	}

	@Override
	public void exitClusterOption(ClusterOptionContext ctx) {
	}

	@Override
	public void enterPaddedOption(PaddedOptionContext ctx) {
	}

	@Override
	public void exitPaddedOption(PaddedOptionContext ctx) {
	}

	@Override
	public void enterCompressOption(CompressOptionContext ctx) {
	}

	@Override
	public void exitCompressOption(CompressOptionContext ctx) {
	}

	@Override
	public void enterDefineOption(DefineOptionContext ctx) {
	}

	@Override
	public void exitDefineOption(DefineOptionContext ctx) {
	}

	@Override
	public void enterLocksizeOption(LocksizeOptionContext ctx) {
	}

	@Override
	public void exitLocksizeOption(LocksizeOptionContext ctx) {
	}

	@Override
	public void enterLockmaxOption(LockmaxOptionContext ctx) {
	}

	@Override
	public void exitLockmaxOption(LockmaxOptionContext ctx) {
	}

	@Override
	public void enterEnableDisableOption(EnableDisableOptionContext ctx) {
	}

	@Override
	public void exitEnableDisableOption(EnableDisableOptionContext ctx) {
	}

	@Override
	public void enterLoggedOption(LoggedOptionContext ctx) {
	}

	@Override
	public void exitLoggedOption(LoggedOptionContext ctx) {
	}

	@Override
	public void enterNotAtomicPhrase(NotAtomicPhraseContext ctx) {
	}

	@Override
	public void exitNotAtomicPhrase(NotAtomicPhraseContext ctx) {
	}

	@Override
	public void enterAlterIndexPartitionOptions(AlterIndexPartitionOptionsContext ctx) {
	}

	@Override
	public void exitAlterIndexPartitionOptions(AlterIndexPartitionOptionsContext ctx) {
	}

	/**
	 * UsingSpecification1, FreeSpecification and GbpcacheSpecification each dispatch on their own
	 * context type. None of them shares a handler with the partition or index option callbacks.
	 */
	@Override
	public void enterUsingSpecification1(UsingSpecification1Context ctx) {
	}

	@Override
	public void exitUsingSpecification1(UsingSpecification1Context ctx) {
	}

	@Override
	public void enterFreeSpecification(FreeSpecificationContext ctx) {
	}

	@Override
	public void exitFreeSpecification(FreeSpecificationContext ctx) {
	}

	@Override
	public void enterGbpcacheSpecification(GbpcacheSpecificationContext ctx) {
	}

	@Override
	public void exitGbpcacheSpecification(GbpcacheSpecificationContext ctx) {
	}

	@Override
	public void enterPartitionElement(PartitionElementContext ctx) {
	}

	@Override
	public void exitPartitionElement(PartitionElementContext ctx) {
	}

	@Override
	public void enterApplCompatValue(ApplCompatValueContext ctx) {
	}

	@Override
	public void exitApplCompatValue(ApplCompatValueContext ctx) {
	}

	@Override
	public void enterFunctionLevel(FunctionLevelContext ctx) {
	}

	@Override
	public void exitFunctionLevel(FunctionLevelContext ctx) {
	}

	/**
	 * FunctionParameterType, FunctionDataType and FunctionBuiltInType are separate callbacks. A
	 * subclass resolving function signatures must override each level it reads, since none of
	 * these bodies delegates to another.
	 */
	@Override
	public void enterFunctionParameterType(FunctionParameterTypeContext ctx) {
	}

	@Override
	public void exitFunctionParameterType(FunctionParameterTypeContext ctx) {
	}

	@Override
	public void enterFunctionDataType(FunctionDataTypeContext ctx) {
	}

	@Override
	public void exitFunctionDataType(FunctionDataTypeContext ctx) {
	}

	@Override
	public void enterFunctionBuiltInType(FunctionBuiltInTypeContext ctx) {
	}

	@Override
	public void exitFunctionBuiltInType(FunctionBuiltInTypeContext ctx) {
	}

	/**
	 * ProcedureBuiltinType, CreateTypeArrayBuiltinType, CreateTypeArrayBuiltinType2 and
	 * CreateVariableBuiltInType are four distinct types with their own pairs. Handling built-in
	 * types everywhere takes an override for each one.
	 */
	@Override
	public void enterProcedureBuiltinType(ProcedureBuiltinTypeContext ctx) {
	}

	@Override
	public void exitProcedureBuiltinType(ProcedureBuiltinTypeContext ctx) {
	}

	@Override
	public void enterCreateTypeArrayBuiltinType(CreateTypeArrayBuiltinTypeContext ctx) {
	}

	@Override
	public void exitCreateTypeArrayBuiltinType(CreateTypeArrayBuiltinTypeContext ctx) {
	}

	@Override
	public void enterCreateTypeArrayBuiltinType2(CreateTypeArrayBuiltinType2Context ctx) {
	}

	@Override
	public void exitCreateTypeArrayBuiltinType2(CreateTypeArrayBuiltinType2Context ctx) {
	}

	@Override
	public void enterCreateVariableBuiltInType(CreateVariableBuiltInTypeContext ctx) {
	}

	@Override
	public void exitCreateVariableBuiltInType(CreateVariableBuiltInTypeContext ctx) {
	}

}
