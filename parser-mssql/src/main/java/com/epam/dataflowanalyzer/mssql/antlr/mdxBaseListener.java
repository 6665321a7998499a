/*
 * Supplies a no-op implementation of every callback in mdxListener, so a subclass overrides only
 * the parse-tree events it needs. The class holds no state; an ANTLR ParseTreeWalker drives it by
 * calling an enter hook when it reaches a rule context and the matching exit hook after every node
 * below it has been walked. For each rule node the walker calls enterEveryRule before the
 * rule-specific enter hook, and the rule-specific exit hook before exitEveryRule, while
 * visitTerminal and visitErrorNode fire for leaf tokens. An exception thrown from any hook is not
 * caught by the walker, so it ends the walk.
 */
package com.epam.dataflowanalyzer.mssql.antlr;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Every body here is empty, so overriding one hook leaves all others inert. When the walk starts
 * at an Mdx_file context, enterMdx_file is the first rule-specific call and exitMdx_file the last,
 * each preceded or followed by its every-rule counterpart.
 */
public class mdxBaseListener implements mdxListener {@Override public void enterMdx_file(mdxParser.Mdx_fileContext ctx) { }
@Override public void exitMdx_file(mdxParser.Mdx_fileContext ctx) { }
@Override public void enterMdx_statement(mdxParser.Mdx_statementContext ctx) { }
/**
 * Because one enter/exit pair brackets all hooks of the node's descendants, a subclass can push
 * per-statement state in enterMdx_statement and pop it here; the calls stay balanced even when
 * statements nest.
 */
@Override public void exitMdx_statement(mdxParser.Mdx_statementContext ctx) { }
@Override public void enterSelect_statement(mdxParser.Select_statementContext ctx) { }
@Override public void exitSelect_statement(mdxParser.Select_statementContext ctx) { }
@Override public void enterFormula_specification(mdxParser.Formula_specificationContext ctx) { }
@Override public void exitFormula_specification(mdxParser.Formula_specificationContext ctx) { }
@Override public void enterSingle_formula_specification(mdxParser.Single_formula_specificationContext ctx) { }
@Override public void exitSingle_formula_specification(mdxParser.Single_formula_specificationContext ctx) { }
@Override public void enterSet_specification(mdxParser.Set_specificationContext ctx) { }
@Override public void exitSet_specification(mdxParser.Set_specificationContext ctx) { }
@Override public void enterMember_specification(mdxParser.Member_specificationContext ctx) { }
@Override public void exitMember_specification(mdxParser.Member_specificationContext ctx) { }
/**
 * For a rule matched several times under one parent, the walker fires one enter/exit pair per
 * occurrence, in the order the children appear in the tree, which is source order.
 */
@Override public void enterAxis_specification_list(mdxParser.Axis_specification_listContext ctx) { }
@Override public void exitAxis_specification_list(mdxParser.Axis_specification_listContext ctx) { }
@Override public void enterMember_property_def_list(mdxParser.Member_property_def_listContext ctx) { }
@Override public void exitMember_property_def_list(mdxParser.Member_property_def_listContext ctx) { }
@Override public void enterMember_name(mdxParser.Member_nameContext ctx) { }
@Override public void exitMember_name(mdxParser.Member_nameContext ctx) { }
@Override public void enterMember_property_definition(mdxParser.Member_property_definitionContext ctx) { }
@Override public void exitMember_property_definition(mdxParser.Member_property_definitionContext ctx) { }
@Override public void enterSet_name(mdxParser.Set_nameContext ctx) { }
@Override public void exitSet_name(mdxParser.Set_nameContext ctx) { }
@Override public void enterCompound_id(mdxParser.Compound_idContext ctx) { }
@Override public void exitCompound_id(mdxParser.Compound_idContext ctx) { }
@Override public void enterAxis_specification(mdxParser.Axis_specificationContext ctx) { }
@Override public void exitAxis_specification(mdxParser.Axis_specificationContext ctx) { }
@Override public void enterAxis_name(mdxParser.Axis_nameContext ctx) { }
@Override public void exitAxis_name(mdxParser.Axis_nameContext ctx) { }
@Override public void enterDim_props(mdxParser.Dim_propsContext ctx) { }
@Override public void exitDim_props(mdxParser.Dim_propsContext ctx) { }
@Override public void enterProperty_list(mdxParser.Property_listContext ctx) { }
@Override public void exitProperty_list(mdxParser.Property_listContext ctx) { }
/**
 * The trailing underscore in Property_ and Function_ is part of the rule name, so overrides must
 * keep it exactly or they will not match the interface method.
 */
@Override public void enterProperty_(mdxParser.Property_Context ctx) { }
@Override public void exitProperty_(mdxParser.Property_Context ctx) { }
@Override public void enterCube_specification(mdxParser.Cube_specificationContext ctx) { }
@Override public void exitCube_specification(mdxParser.Cube_specificationContext ctx) { }
@Override public void enterCube_name(mdxParser.Cube_nameContext ctx) { }
@Override public void exitCube_name(mdxParser.Cube_nameContext ctx) { }
@Override public void enterSlicer_specification(mdxParser.Slicer_specificationContext ctx) { }
@Override public void exitSlicer_specification(mdxParser.Slicer_specificationContext ctx) { }
@Override public void enterCell_props(mdxParser.Cell_propsContext ctx) { }
@Override public void exitCell_props(mdxParser.Cell_propsContext ctx) { }
@Override public void enterCell_property_list(mdxParser.Cell_property_listContext ctx) { }
@Override public void exitCell_property_list(mdxParser.Cell_property_listContext ctx) { }
@Override public void enterCell_property(mdxParser.Cell_propertyContext ctx) { }
@Override public void exitCell_property(mdxParser.Cell_propertyContext ctx) { }
@Override public void enterMandatory_cell_property(mdxParser.Mandatory_cell_propertyContext ctx) { }
@Override public void exitMandatory_cell_property(mdxParser.Mandatory_cell_propertyContext ctx) { }
@Override public void enterProvider_specific_cell_property(mdxParser.Provider_specific_cell_propertyContext ctx) { }
@Override public void exitProvider_specific_cell_property(mdxParser.Provider_specific_cell_propertyContext ctx) { }
/**
 * Hooks for nested rule contexts interleave depth-first. With an Expression whose subtree holds a
 * Value_expression, the order is enterExpression, enterValue_expression, exitValue_expression,
 * exitExpression, with any every-rule and terminal calls in between.
 */
@Override public void enterExpression(mdxParser.ExpressionContext ctx) { }
@Override public void exitExpression(mdxParser.ExpressionContext ctx) { }
@Override public void enterValue_expression(mdxParser.Value_expressionContext ctx) { }
@Override public void exitValue_expression(mdxParser.Value_expressionContext ctx) { }
@Override public void enterValue_xor_expression(mdxParser.Value_xor_expressionContext ctx) { }
@Override public void exitValue_xor_expression(mdxParser.Value_xor_expressionContext ctx) { }
@Override public void enterValue_or_expression(mdxParser.Value_or_expressionContext ctx) { }
@Override public void exitValue_or_expression(mdxParser.Value_or_expressionContext ctx) { }
@Override public void enterTerm5(mdxParser.Term5Context ctx) { }
@Override public void exitTerm5(mdxParser.Term5Context ctx) { }
@Override public void enterTerm4(mdxParser.Term4Context ctx) { }
@Override public void exitTerm4(mdxParser.Term4Context ctx) { }
@Override public void enterTerm3(mdxParser.Term3Context ctx) { }
@Override public void exitTerm3(mdxParser.Term3Context ctx) { }
@Override public void enterTerm2(mdxParser.Term2Context ctx) { }
@Override public void exitTerm2(mdxParser.Term2Context ctx) { }
@Override public void enterTerm(mdxParser.TermContext ctx) { }
@Override public void exitTerm(mdxParser.TermContext ctx) { }
@Override public void enterFactor(mdxParser.FactorContext ctx) { }
@Override public void exitFactor(mdxParser.FactorContext ctx) { }
/**
 * The ctx argument is the live parse-tree node, and the same instance is passed to the enter and
 * exit hooks for that node. Anything a subclass stores on it or reads from it is therefore shared
 * between the two calls.
 */
@Override public void enterFunction_(mdxParser.Function_Context ctx) { }
@Override public void exitFunction_(mdxParser.Function_Context ctx) { }
@Override public void enterValue_expression_primary(mdxParser.Value_expression_primaryContext ctx) { }
@Override public void exitValue_expression_primary(mdxParser.Value_expression_primaryContext ctx) { }
@Override public void enterValue_expression_primary0(mdxParser.Value_expression_primary0Context ctx) { }
@Override public void exitValue_expression_primary0(mdxParser.Value_expression_primary0Context ctx) { }
@Override public void enterExp_list(mdxParser.Exp_listContext ctx) { }
@Override public void exitExp_list(mdxParser.Exp_listContext ctx) { }
@Override public void enterCase_expression(mdxParser.Case_expressionContext ctx) { }
@Override public void exitCase_expression(mdxParser.Case_expressionContext ctx) { }
@Override public void enterWhen_list(mdxParser.When_listContext ctx) { }
@Override public void exitWhen_list(mdxParser.When_listContext ctx) { }
@Override public void enterWhen_clause(mdxParser.When_clauseContext ctx) { }
@Override public void exitWhen_clause(mdxParser.When_clauseContext ctx) { }
@Override public void enterComp_op(mdxParser.Comp_opContext ctx) { }
@Override public void exitComp_op(mdxParser.Comp_opContext ctx) { }
/**
 * ctx.getText() joins the text of the child nodes with no separator, so tokens the parser never
 * placed in the tree, such as skipped or hidden-channel ones, are absent from the result.
 */
@Override public void enterIdentifier(mdxParser.IdentifierContext ctx) { }
@Override public void exitIdentifier(mdxParser.IdentifierContext ctx) { }
@Override public void enterUnquoted_identifier(mdxParser.Unquoted_identifierContext ctx) { }
@Override public void exitUnquoted_identifier(mdxParser.Unquoted_identifierContext ctx) { }
@Override public void enterParametrized_identifier(mdxParser.Parametrized_identifierContext ctx) { }
@Override public void exitParametrized_identifier(mdxParser.Parametrized_identifierContext ctx) { }
@Override public void enterAmp_quoted_identifier(mdxParser.Amp_quoted_identifierContext ctx) { }
@Override public void exitAmp_quoted_identifier(mdxParser.Amp_quoted_identifierContext ctx) { }
@Override public void enterQuoted_identifier(mdxParser.Quoted_identifierContext ctx) { }
@Override public void exitQuoted_identifier(mdxParser.Quoted_identifierContext ctx) { }
@Override public void enterKeyword(mdxParser.KeywordContext ctx) { }
@Override public void exitKeyword(mdxParser.KeywordContext ctx) { }
@Override public void enterCreate_statement(mdxParser.Create_statementContext ctx) { }
@Override public void exitCreate_statement(mdxParser.Create_statementContext ctx) { }
@Override public void enterCreate_measure_statement(mdxParser.Create_measure_statementContext ctx) { }
@Override public void exitCreate_measure_statement(mdxParser.Create_measure_statementContext ctx) { }
@Override public void enterMeasure_identifier(mdxParser.Measure_identifierContext ctx) { }
@Override public void exitMeasure_identifier(mdxParser.Measure_identifierContext ctx) { }
@Override public void enterTable_name(mdxParser.Table_nameContext ctx) { }
@Override public void exitTable_name(mdxParser.Table_nameContext ctx) { }
@Override public void enterMeasure_name(mdxParser.Measure_nameContext ctx) { }
@Override public void exitMeasure_name(mdxParser.Measure_nameContext ctx) { }
/**
 * If the exact source span of this expression is needed, including spacing, read it from the input
 * stream using the context's start and stop tokens instead of relying on getText().
 */
@Override public void enterDax_expression(mdxParser.Dax_expressionContext ctx) { }
@Override public void exitDax_expression(mdxParser.Dax_expressionContext ctx) { }
@Override public void enterCreate_member_statement(mdxParser.Create_member_statementContext ctx) { }
@Override public void exitCreate_member_statement(mdxParser.Create_member_statementContext ctx) { }
@Override public void enterCreate_set_statement(mdxParser.Create_set_statementContext ctx) { }
@Override public void exitCreate_set_statement(mdxParser.Create_set_statementContext ctx) { }
@Override public void enterCms_cube_name(mdxParser.Cms_cube_nameContext ctx) { }
@Override public void exitCms_cube_name(mdxParser.Cms_cube_nameContext ctx) { }
@Override public void enterCms_group_name(mdxParser.Cms_group_nameContext ctx) { }
@Override public void exitCms_group_name(mdxParser.Cms_group_nameContext ctx) { }
@Override public void enterCms_object_name(mdxParser.Cms_object_nameContext ctx) { }
/**
 * A context built during error recovery still gets its enter and exit calls, so its children may
 * be fewer than the rule normally has and its exception field may be set.
 */
@Override public void exitCms_object_name(mdxParser.Cms_object_nameContext ctx) { }

/**
 * Called by the walker before the rule-specific enter hook of every rule node. Overriding only
 * this gives one generic pre-order hook for the whole tree.
 */
@Override public void enterEveryRule(ParserRuleContext ctx) { }
/**
 * Called after the rule-specific exit hook, so by this point every rule-specific exit below this
 * node has already run.
 */
@Override public void exitEveryRule(ParserRuleContext ctx) { }
/**
 * Receives each ordinary token leaf; node.getSymbol() yields the Token, with its type, text and
 * position.
 */
@Override public void visitTerminal(TerminalNode node) { }
/**
 * The walker checks for ErrorNode before the plain terminal case, so tokens inserted or skipped
 * during error recovery arrive here and not in visitTerminal.
 */
@Override public void visitErrorNode(ErrorNode node) { }
}
