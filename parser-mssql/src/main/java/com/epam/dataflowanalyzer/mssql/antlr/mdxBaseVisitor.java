/*
 * Walks an mdx parse tree by dispatch instead of callbacks. Each visit method here only forwards
 * to visitChildren, which visits the node's children left to right and folds their results through
 * aggregateResult. With the inherited defaults the fold keeps only the latest child result and
 * starts from a null default, so a rule returns whatever its last child returned. For example, a
 * context with children [rule A returning x, token ")"] yields null, because a terminal visit
 * returns the default.
 */
package com.epam.dataflowanalyzer.mssql.antlr;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the result type shared by every visit method. A subclass that needs to combine child
 * results, such as collecting names into a list, overrides defaultResult and aggregateResult, not
 * each visit method.
 */
public class mdxBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements mdxVisitor<T> {
/**
 * Start a traversal with visit(tree) or tree.accept(this). For an Mdx_file root, accept dispatches
 * here, and descent continues only through visitChildren.
 */
@Override public T visitMdx_file(mdxParser.Mdx_fileContext ctx) { return visitChildren(ctx); }
@Override public T visitMdx_statement(mdxParser.Mdx_statementContext ctx) { return visitChildren(ctx); }
/**
 * Unlike the listener, descent is explicit: an override that returns without calling
 * visitChildren, or without visiting specific children itself, leaves that whole subtree
 * unvisited.
 */
@Override public T visitSelect_statement(mdxParser.Select_statementContext ctx) { return visitChildren(ctx); }
@Override public T visitFormula_specification(mdxParser.Formula_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitSingle_formula_specification(mdxParser.Single_formula_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitSet_specification(mdxParser.Set_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitMember_specification(mdxParser.Member_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitAxis_specification_list(mdxParser.Axis_specification_listContext ctx) { return visitChildren(ctx); }
@Override public T visitMember_property_def_list(mdxParser.Member_property_def_listContext ctx) { return visitChildren(ctx); }
@Override public T visitMember_name(mdxParser.Member_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitMember_property_definition(mdxParser.Member_property_definitionContext ctx) { return visitChildren(ctx); }
@Override public T visitSet_name(mdxParser.Set_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitCompound_id(mdxParser.Compound_idContext ctx) { return visitChildren(ctx); }
@Override public T visitAxis_specification(mdxParser.Axis_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitAxis_name(mdxParser.Axis_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitDim_props(mdxParser.Dim_propsContext ctx) { return visitChildren(ctx); }
@Override public T visitProperty_list(mdxParser.Property_listContext ctx) { return visitChildren(ctx); }
@Override public T visitProperty_(mdxParser.Property_Context ctx) { return visitChildren(ctx); }
@Override public T visitCube_specification(mdxParser.Cube_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitCube_name(mdxParser.Cube_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitSlicer_specification(mdxParser.Slicer_specificationContext ctx) { return visitChildren(ctx); }
@Override public T visitCell_props(mdxParser.Cell_propsContext ctx) { return visitChildren(ctx); }
@Override public T visitCell_property_list(mdxParser.Cell_property_listContext ctx) { return visitChildren(ctx); }
@Override public T visitCell_property(mdxParser.Cell_propertyContext ctx) { return visitChildren(ctx); }
@Override public T visitMandatory_cell_property(mdxParser.Mandatory_cell_propertyContext ctx) { return visitChildren(ctx); }
@Override public T visitProvider_specific_cell_property(mdxParser.Provider_specific_cell_propertyContext ctx) { return visitChildren(ctx); }
/**
 * With the default fold, earlier child results are discarded. For children [a, op, b] the result
 * is b's, and a's value is lost unless the override reads the children itself.
 */
@Override public T visitExpression(mdxParser.ExpressionContext ctx) { return visitChildren(ctx); }
@Override public T visitValue_expression(mdxParser.Value_expressionContext ctx) { return visitChildren(ctx); }
@Override public T visitValue_xor_expression(mdxParser.Value_xor_expressionContext ctx) { return visitChildren(ctx); }
@Override public T visitValue_or_expression(mdxParser.Value_or_expressionContext ctx) { return visitChildren(ctx); }
@Override public T visitTerm5(mdxParser.Term5Context ctx) { return visitChildren(ctx); }
@Override public T visitTerm4(mdxParser.Term4Context ctx) { return visitChildren(ctx); }
@Override public T visitTerm3(mdxParser.Term3Context ctx) { return visitChildren(ctx); }
@Override public T visitTerm2(mdxParser.Term2Context ctx) { return visitChildren(ctx); }
@Override public T visitTerm(mdxParser.TermContext ctx) { return visitChildren(ctx); }
@Override public T visitFactor(mdxParser.FactorContext ctx) { return visitChildren(ctx); }
/**
 * visitChildren asks shouldVisitNextChild before each child; overriding it to return false stops
 * the loop early and returns the result aggregated so far.
 */
@Override public T visitFunction_(mdxParser.Function_Context ctx) { return visitChildren(ctx); }
@Override public T visitValue_expression_primary(mdxParser.Value_expression_primaryContext ctx) { return visitChildren(ctx); }
@Override public T visitValue_expression_primary0(mdxParser.Value_expression_primary0Context ctx) { return visitChildren(ctx); }
@Override public T visitExp_list(mdxParser.Exp_listContext ctx) { return visitChildren(ctx); }
@Override public T visitCase_expression(mdxParser.Case_expressionContext ctx) { return visitChildren(ctx); }
@Override public T visitWhen_list(mdxParser.When_listContext ctx) { return visitChildren(ctx); }
@Override public T visitWhen_clause(mdxParser.When_clauseContext ctx) { return visitChildren(ctx); }
@Override public T visitComp_op(mdxParser.Comp_opContext ctx) { return visitChildren(ctx); }
/**
 * An override can return a value computed from ctx directly, for example text from getText(). That
 * value then replaces the default child-driven result for this node in its parent's aggregation.
 */
@Override public T visitIdentifier(mdxParser.IdentifierContext ctx) { return visitChildren(ctx); }
@Override public T visitUnquoted_identifier(mdxParser.Unquoted_identifierContext ctx) { return visitChildren(ctx); }
@Override public T visitParametrized_identifier(mdxParser.Parametrized_identifierContext ctx) { return visitChildren(ctx); }
@Override public T visitAmp_quoted_identifier(mdxParser.Amp_quoted_identifierContext ctx) { return visitChildren(ctx); }
@Override public T visitQuoted_identifier(mdxParser.Quoted_identifierContext ctx) { return visitChildren(ctx); }
@Override public T visitKeyword(mdxParser.KeywordContext ctx) { return visitChildren(ctx); }
@Override public T visitCreate_statement(mdxParser.Create_statementContext ctx) { return visitChildren(ctx); }
@Override public T visitCreate_measure_statement(mdxParser.Create_measure_statementContext ctx) { return visitChildren(ctx); }
@Override public T visitMeasure_identifier(mdxParser.Measure_identifierContext ctx) { return visitChildren(ctx); }
@Override public T visitTable_name(mdxParser.Table_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitMeasure_name(mdxParser.Measure_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitDax_expression(mdxParser.Dax_expressionContext ctx) { return visitChildren(ctx); }
@Override public T visitCreate_member_statement(mdxParser.Create_member_statementContext ctx) { return visitChildren(ctx); }
@Override public T visitCreate_set_statement(mdxParser.Create_set_statementContext ctx) { return visitChildren(ctx); }
@Override public T visitCms_cube_name(mdxParser.Cms_cube_nameContext ctx) { return visitChildren(ctx); }
@Override public T visitCms_group_name(mdxParser.Cms_group_nameContext ctx) { return visitChildren(ctx); }
/**
 * Child visits go through accept, so a child of any rule type reaches its own visit method here,
 * or its override, before its result joins this node's aggregate.
 */
@Override public T visitCms_object_name(mdxParser.Cms_object_nameContext ctx) { return visitChildren(ctx); }
}
