package com.epam.dataflowanalyzer.mssql.antlr;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link mdxParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 *            operations with no return type.
 */
public interface mdxVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link mdxParser#mdx_file}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMdx_file(mdxParser.Mdx_fileContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#mdx_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMdx_statement(mdxParser.Mdx_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#select_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelect_statement(mdxParser.Select_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#formula_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFormula_specification(mdxParser.Formula_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#single_formula_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSingle_formula_specification(mdxParser.Single_formula_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#set_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSet_specification(mdxParser.Set_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#member_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMember_specification(mdxParser.Member_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#axis_specification_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAxis_specification_list(mdxParser.Axis_specification_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#member_property_def_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMember_property_def_list(mdxParser.Member_property_def_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#member_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMember_name(mdxParser.Member_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#member_property_definition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMember_property_definition(mdxParser.Member_property_definitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#set_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSet_name(mdxParser.Set_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#compound_id}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCompound_id(mdxParser.Compound_idContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#axis_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAxis_specification(mdxParser.Axis_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#axis_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAxis_name(mdxParser.Axis_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#dim_props}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDim_props(mdxParser.Dim_propsContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#property_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty_list(mdxParser.Property_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#property_}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty_(mdxParser.Property_Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cube_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCube_specification(mdxParser.Cube_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cube_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCube_name(mdxParser.Cube_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#slicer_specification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSlicer_specification(mdxParser.Slicer_specificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cell_props}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCell_props(mdxParser.Cell_propsContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cell_property_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCell_property_list(mdxParser.Cell_property_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cell_property}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCell_property(mdxParser.Cell_propertyContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#mandatory_cell_property}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMandatory_cell_property(mdxParser.Mandatory_cell_propertyContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#provider_specific_cell_property}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProvider_specific_cell_property(mdxParser.Provider_specific_cell_propertyContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(mdxParser.ExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#value_expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue_expression(mdxParser.Value_expressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#value_xor_expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue_xor_expression(mdxParser.Value_xor_expressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#value_or_expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue_or_expression(mdxParser.Value_or_expressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#term5}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTerm5(mdxParser.Term5Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#term4}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTerm4(mdxParser.Term4Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#term3}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTerm3(mdxParser.Term3Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#term2}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTerm2(mdxParser.Term2Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#term}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTerm(mdxParser.TermContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#factor}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFactor(mdxParser.FactorContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#function_}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunction_(mdxParser.Function_Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#value_expression_primary}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue_expression_primary(mdxParser.Value_expression_primaryContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#value_expression_primary0}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValue_expression_primary0(mdxParser.Value_expression_primary0Context ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#exp_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExp_list(mdxParser.Exp_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#case_expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCase_expression(mdxParser.Case_expressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#when_list}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWhen_list(mdxParser.When_listContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#when_clause}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWhen_clause(mdxParser.When_clauseContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#comp_op}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitComp_op(mdxParser.Comp_opContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentifier(mdxParser.IdentifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#unquoted_identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnquoted_identifier(mdxParser.Unquoted_identifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#parametrized_identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParametrized_identifier(mdxParser.Parametrized_identifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#amp_quoted_identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAmp_quoted_identifier(mdxParser.Amp_quoted_identifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#quoted_identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQuoted_identifier(mdxParser.Quoted_identifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#keyword}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitKeyword(mdxParser.KeywordContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#create_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreate_statement(mdxParser.Create_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#create_measure_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreate_measure_statement(mdxParser.Create_measure_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#measure_identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMeasure_identifier(mdxParser.Measure_identifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#table_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTable_name(mdxParser.Table_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#measure_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMeasure_name(mdxParser.Measure_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#dax_expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDax_expression(mdxParser.Dax_expressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#create_member_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreate_member_statement(mdxParser.Create_member_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#create_set_statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreate_set_statement(mdxParser.Create_set_statementContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cms_cube_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCms_cube_name(mdxParser.Cms_cube_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cms_group_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCms_group_name(mdxParser.Cms_group_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link mdxParser#cms_object_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCms_object_name(mdxParser.Cms_object_nameContext ctx);
}
