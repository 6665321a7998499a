/*
 * Supplies a pass-through implementation of each callback in SnowflakeParserVisitor: every method
 * hands its rule context to AbstractParseTreeVisitor.visitChildren and returns what that produces.
 * A walk starts when a caller passes a tree to visit. The node's accept method calls back into the
 * matching method here, which visits each child from left to right and folds the child results
 * into one value. Subclasses override only the callbacks for the contexts they care about and
 * inherit plain descent for all the others. The class declares no fields, so any state a walk
 * gathers lives in a subclass. Without overrides, a full walk returns null, because defaultResult
 * and visitTerminal both give null and the last child's result wins.
 */
package com.epam.dataflowanalyzer.snowflake.antlr;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * A new instance carries no state, because the class declares no fields and relies on the implicit
 * constructor. The type parameter T is the result type of every callback. Choosing Void makes each
 * return null, which suits subclasses that only record findings in their own fields. The class is
 * concrete, so it can be used as is; a walk then reaches every node and yields null.
 */
public class SnowflakeParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements SnowflakeParserVisitor<T> {
    /**
     * Reached when visit is given a Snowflake_fileContext: visit calls ctx.accept(this), and
     * accept routes here. The default returns only the last child's aggregated result. A subclass
     * that needs one summary for everything under this context should override this method and
     * build that summary explicitly.
     */
    @Override
    public T visitSnowflake_file(SnowflakeParser.Snowflake_fileContext ctx) {
        // visitChildren reads getChildCount() once, before its loop. A callback that adds or
        // removes children of this context during the walk leaves the loop working from the old
        // count. The walk can then skip new children or ask for an index past the end of the list.
        return visitChildren(ctx);
    }

    /**
     * visitChildren starts from defaultResult(), which is null here. For each child it computes
     * aggregateResult(previous, childResult). The inherited aggregateResult keeps only the newer
     * value, so children returning A, B and null make this method return null, not A or B. A
     * trailing token child therefore overwrites earlier non-null results.
     */
    @Override
    public T visitBatch(SnowflakeParser.BatchContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When a subclass overrides this method, the override replaces the descent into this context's
     * children. Unless it calls super.visitSql_command(ctx) or visitChildren(ctx), no callback for
     * any node beneath this context runs, including overridden ones.
     */
    @Override
    public T visitSql_command(SnowflakeParser.Sql_commandContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Work a subclass does before calling visitChildren runs before any descendant is seen;
     * pushing a scope is an example. Work done after the call runs with every descendant already
     * visited. Swapping the two changes what state the descendant callbacks observe.
     */
    @Override
    public T visitDdl_command(SnowflakeParser.Ddl_commandContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Before each child, visitChildren asks shouldVisitNextChild(node, currentResult), and the
     * inherited version always answers true. Overriding it in a subclass lets a search stop early.
     * That cut-off then applies to this method and to every other default in this class, since
     * they all share the same loop.
     */
    @Override
    public T visitDml_command(SnowflakeParser.Dml_commandContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Passing null throws NullPointerException, because visitChildren calls ctx.getChildCount()
     * first and nothing here checks for null. Accessors for optional subrules on parser contexts
     * return null when the subrule is absent, so test their results before passing them to visit.
     */
    @Override
    public T visitInsert_statement(SnowflakeParser.Insert_statementContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that needs only some children can skip visitChildren and call visit on those
     * child contexts directly. Each child passed to visit still dispatches through accept to its
     * own callback, default or overridden. Siblings that are not passed to visit are never walked.
     */
    @Override
    public T visitInsert_multi_table_statement(SnowflakeParser.Insert_multi_table_statementContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A context with no children skips the loop entirely and returns defaultResult(), which is
     * null unless a subclass overrides defaultResult. Callers that compare the result against null
     * cannot tell an empty context from one whose last child produced null.
     */
    @Override
    public T visitInto_clause2(SnowflakeParser.Into_clause2Context ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that collects values can override aggregateResult to merge instead of replace.
     * With defaultResult returning an empty list and aggregateResult concatenating two lists,
     * children yielding [x], [] and [y] give [] then [x] then [x] then [x, y]. This method then
     * returns [x, y] rather than [y].
     */
    @Override
    public T visitValues_list(SnowflakeParser.Values_listContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Token leaves under this context go to visitTerminal, which by default returns
     * defaultResult(). A context whose only child is one token therefore yields null here, unless
     * visitTerminal is overridden to return something such as the token text.
     */
    @Override
    public T visitValue_item(SnowflakeParser.Value_itemContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * An exception thrown by any child callback passes straight out of visitChildren; nothing here
     * catches it. The remaining children stay unvisited. A subclass that keeps counters or stacks
     * must expect to be left mid-walk when this happens.
     */
    @Override
    public T visitMerge_statement(SnowflakeParser.Merge_statementContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When the parser recovers from a syntax error, the tree can hold ErrorNode children.
     * visitChildren dispatches those to visitErrorNode, which returns defaultResult(). They take
     * part in last-wins aggregation like any other child, so an error node in last position turns
     * this method's result into null.
     */
    @Override
    public T visitMerge_matches(SnowflakeParser.Merge_matchesContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * If a subclass overrides shouldVisitNextChild to stop once the result is non-null, the loop
     * returns the aggregate built so far. For children returning null, C and D: after the first
     * child the result is null, so the loop continues; after the second it is C, so the check
     * answers false. This method returns C, and the third child is never visited.
     */
    @Override
    public T visitMerge_cond(SnowflakeParser.Merge_condContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitMerge_update_delete(SnowflakeParser.Merge_update_deleteContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * An override of this method must call visitChildren(ctx) or the super method, never
     * visit(ctx) on the same context. visit dispatches through accept straight back to this
     * method, so that call would recurse until the Java stack overflows.
     */
    @Override
    public T visitMerge_insert(SnowflakeParser.Merge_insertContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Children are visited strictly in index order, from 0 to getChildCount() - 1. In ANTLR parse
     * trees that is source order, so a subclass that records references as it meets them gets them
     * in the order they appear in the statement text.
     */
    @Override
    public T visitUpdate_statement(SnowflakeParser.Update_statementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_or_query(SnowflakeParser.Table_or_queryContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The default callbacks keep no memory of which contexts they have seen. Calling this method
     * twice on the same context walks the subtree twice, and any subclass side effects happen
     * twice. Removing duplicates is left to the subclass.
     */
    @Override
    public T visitDelete_statement(SnowflakeParser.Delete_statementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitValues_builder(SnowflakeParser.Values_builderContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * An override may return a value without descending at all. For a subtree a subclass does not
     * care about, this saves the walk and also stops every descendant override from firing.
     */
    @Override
    public T visitOther_command(SnowflakeParser.Other_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitBegin_txn(SnowflakeParser.Begin_txnContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The default keeps the children in the order they appear. A subclass that must handle one
     * child before an earlier sibling has to fetch that child and visit it explicitly. It must
     * then also avoid visiting the same child a second time through visitChildren.
     */
    @Override
    public T visitCopy_into_table(SnowflakeParser.Copy_into_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExternal_location(SnowflakeParser.External_locationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFiles(SnowflakeParser.FilesContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * visit(ctx) picks the callback from the runtime type of ctx through accept, while a direct
     * call always runs this method. The two agree whenever accept for the given context routes
     * here. They differ only when the object passed is a context subtype whose accept routes
     * elsewhere.
     */
    @Override
    public T visitFile_format(SnowflakeParser.File_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFormat_name(SnowflakeParser.Format_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFormat_type(SnowflakeParser.Format_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_file_format(SnowflakeParser.Stage_file_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCopy_into_location(SnowflakeParser.Copy_into_locationContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Nothing in the defaults reads token text. A subclass that wants this context's text can call
     * ctx.getText() without walking. That call joins the text of the subtree's tokens with no
     * whitespace between them.
     */
    @Override
    public T visitComment(SnowflakeParser.CommentContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFunction_signature(SnowflakeParser.Function_signatureContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A context here may have only token children. If so, each child result comes from
     * visitTerminal, and the return value is null under the inherited defaults.
     */
    @Override
    public T visitCommit(SnowflakeParser.CommitContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExecute_immediate(SnowflakeParser.Execute_immediateContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExecute_task(SnowflakeParser.Execute_taskContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExplain(SnowflakeParser.ExplainContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitParallel(SnowflakeParser.ParallelContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGet_dml(SnowflakeParser.Get_dmlContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The default callbacks treat every context alike and attach no meaning to any of them. A
     * subclass that must ignore one category of statements has to override those callbacks to
     * return without descending.
     */
    @Override
    public T visitGrant_ownership(SnowflakeParser.Grant_ownershipContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGrant_to_role(SnowflakeParser.Grant_to_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGlobal_privileges(SnowflakeParser.Global_privilegesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGlobal_privilege(SnowflakeParser.Global_privilegeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAccount_object_privileges(SnowflakeParser.Account_object_privilegesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAccount_object_privilege(SnowflakeParser.Account_object_privilegeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSchema_privileges(SnowflakeParser.Schema_privilegesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSchema_privilege(SnowflakeParser.Schema_privilegeContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Overriding a callback for a list-like context and one for its element contexts lets a
     * subclass see both the whole and each part. The element callbacks run only if the list
     * callback still calls visitChildren, directly or through super.
     */
    @Override
    public T visitSchema_object_privileges(SnowflakeParser.Schema_object_privilegesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSchema_object_privilege(SnowflakeParser.Schema_object_privilegeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGrant_to_share(SnowflakeParser.Grant_to_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_privilege(SnowflakeParser.Object_privilegeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGrant_role(SnowflakeParser.Grant_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRole_name(SnowflakeParser.Role_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSystem_defined_role(SnowflakeParser.System_defined_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitList(SnowflakeParser.ListContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUser_stage(SnowflakeParser.User_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_stage(SnowflakeParser.Table_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNamed_stage(SnowflakeParser.Named_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_path(SnowflakeParser.Stage_pathContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When no subclass overrides anything under this context, its whole subtree is walked and
     * produces no effect. The cost is one accept call and one aggregateResult call per node.
     */
    @Override
    public T visitPut(SnowflakeParser.PutContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRemove(SnowflakeParser.RemoveContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRevoke_from_role(SnowflakeParser.Revoke_from_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRevoke_from_share(SnowflakeParser.Revoke_from_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRevoke_role(SnowflakeParser.Revoke_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRollback(SnowflakeParser.RollbackContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that tracks the effect of statements would hook an override here. With only the
     * default, nothing about this statement is visible to the rest of the walk, because the method
     * just descends and passes the last child's result upward.
     */
    @Override
    public T visitSet(SnowflakeParser.SetContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTruncate_materialized_view(SnowflakeParser.Truncate_materialized_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTruncate_table(SnowflakeParser.Truncate_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUnset(SnowflakeParser.UnsetContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The default callbacks never change context objects. visitChildren only reads children and
     * calls accept, so a walk with no overrides leaves the tree as the parser built it and can be
     * repeated on the same tree.
     */
    @Override
    public T visitAlter_command(SnowflakeParser.Alter_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAccount_params(SnowflakeParser.Account_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_params(SnowflakeParser.Object_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDefault_ddl_collation(SnowflakeParser.Default_ddl_collationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_properties(SnowflakeParser.Object_propertiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_params(SnowflakeParser.Session_paramsContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * For children returning null, X and null, the value passed upward is null. Adding a token
     * child after X is enough to hide X from callers that rely on return values.
     */
    @Override
    public T visitAlter_account(SnowflakeParser.Alter_accountContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitEnabled_true_false(SnowflakeParser.Enabled_true_falseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_alert(SnowflakeParser.Alter_alertContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitResume_suspend(SnowflakeParser.Resume_suspendContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlert_set_clause(SnowflakeParser.Alert_set_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlert_unset_clause(SnowflakeParser.Alert_unset_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_api_integration(SnowflakeParser.Alter_api_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitApi_integration_property(SnowflakeParser.Api_integration_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_connection(SnowflakeParser.Alter_connectionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Overriding aggregateResult changes how results combine here and in every other default at
     * once, since all of them share visitChildren. A merge rule written for one context type
     * applies to all of them.
     */
    @Override
    public T visitAlter_database(SnowflakeParser.Alter_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDatabase_property(SnowflakeParser.Database_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAccount_id_list(SnowflakeParser.Account_id_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_dynamic_table(SnowflakeParser.Alter_dynamic_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_external_table(SnowflakeParser.Alter_external_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIgnore_edition_check(SnowflakeParser.Ignore_edition_checkContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitReplication_schedule(SnowflakeParser.Replication_scheduleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDb_name_list(SnowflakeParser.Db_name_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShare_name_list(SnowflakeParser.Share_name_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFull_acct_list(SnowflakeParser.Full_acct_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_failover_group(SnowflakeParser.Alter_failover_groupContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that wants different behaviour for this context alone must override this method.
     * Changing the shared hooks such as defaultResult or aggregateResult affects every callback,
     * not just this one.
     */
    @Override
    public T visitAlter_file_format(SnowflakeParser.Alter_file_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_function(SnowflakeParser.Alter_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_function_signature(SnowflakeParser.Alter_function_signatureContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitData_type_list(SnowflakeParser.Data_type_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_masking_policy(SnowflakeParser.Alter_masking_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_materialized_view(SnowflakeParser.Alter_materialized_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_network_policy(SnowflakeParser.Alter_network_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_notification_integration(SnowflakeParser.Alter_notification_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_pipe(SnowflakeParser.Alter_pipeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_procedure(SnowflakeParser.Alter_procedureContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_replication_group(SnowflakeParser.Alter_replication_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCredit_quota(SnowflakeParser.Credit_quotaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFrequency(SnowflakeParser.FrequencyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNotify_users(SnowflakeParser.Notify_usersContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTriggerDefinition(SnowflakeParser.TriggerDefinitionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_resource_monitor(SnowflakeParser.Alter_resource_monitorContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass can give this context a result of its own by overriding the method and returning
     * any T. Its parent's default callback then folds that value in like any other child result.
     */
    @Override
    public T visitAlter_role(SnowflakeParser.Alter_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_row_access_policy(SnowflakeParser.Alter_row_access_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_schema(SnowflakeParser.Alter_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSchema_property(SnowflakeParser.Schema_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_sequence(SnowflakeParser.Alter_sequenceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_security_integration_external_oauth(SnowflakeParser.Alter_security_integration_external_oauthContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSecurity_integration_external_oauth_property(SnowflakeParser.Security_integration_external_oauth_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_security_integration_snowflake_oauth(SnowflakeParser.Alter_security_integration_snowflake_oauthContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSecurity_integration_snowflake_oauth_property(SnowflakeParser.Security_integration_snowflake_oauth_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_security_integration_saml2(SnowflakeParser.Alter_security_integration_saml2Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_security_integration_scim(SnowflakeParser.Alter_security_integration_scimContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSecurity_integration_scim_property(SnowflakeParser.Security_integration_scim_propertyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_session(SnowflakeParser.Alter_sessionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_session_policy(SnowflakeParser.Alter_session_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_password_policy(SnowflakeParser.Alter_password_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_share(SnowflakeParser.Alter_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_storage_integration(SnowflakeParser.Alter_storage_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_stream(SnowflakeParser.Alter_streamContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Results aggregate last-wins. Suppose a nested name context returns NAME through an override:
     * for children returning null, NAME and null, this default returns null. To surface the name,
     * a subclass can override this callback and pick the child it needs, or store NAME in a field
     * when it is produced.
     */
    @Override
    public T visitAlter_table(SnowflakeParser.Alter_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitClustering_action(SnowflakeParser.Clustering_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_column_action(SnowflakeParser.Table_column_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_column_clause(SnowflakeParser.Alter_column_clauseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Deep subtrees cost one accept frame and one visitChildren frame per level on the Java stack.
     * Constraint contexts nested inside declarations add to the depth of the enclosing statement's
     * walk.
     */
    @Override
    public T visitInline_constraint(SnowflakeParser.Inline_constraintContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitEnforced_not_enforced(SnowflakeParser.Enforced_not_enforcedContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDeferrable_not_deferrable(SnowflakeParser.Deferrable_not_deferrableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitInitially_deferred_or_immediate(SnowflakeParser.Initially_deferred_or_immediateContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCommon_constraint_properties(SnowflakeParser.Common_constraint_propertiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOn_update(SnowflakeParser.On_updateContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOn_delete(SnowflakeParser.On_deleteContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitForeign_key_match(SnowflakeParser.Foreign_key_matchContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOn_action(SnowflakeParser.On_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitConstraint_properties(SnowflakeParser.Constraint_propertiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExt_table_column_action(SnowflakeParser.Ext_table_column_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitConstraint_action(SnowflakeParser.Constraint_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSearch_optimization_action(SnowflakeParser.Search_optimization_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSearch_method_with_target(SnowflakeParser.Search_method_with_targetContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * This method shares the pass-through behaviour of every other callback, so its result is the
     * final child's result. When the last child is a token, the result is null under the inherited
     * defaults.
     */
    @Override
    public T visitAlter_table_alter_column(SnowflakeParser.Alter_table_alter_columnContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_column_decl_list(SnowflakeParser.Alter_column_decl_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_column_decl(SnowflakeParser.Alter_column_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_column_opts(SnowflakeParser.Alter_column_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_set_tags(SnowflakeParser.Column_set_tagsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_unset_tags(SnowflakeParser.Column_unset_tagsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_tag(SnowflakeParser.Alter_tagContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_task(SnowflakeParser.Alter_taskContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_user(SnowflakeParser.Alter_userContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_view(SnowflakeParser.Alter_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_modify(SnowflakeParser.Alter_modifyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_warehouse(SnowflakeParser.Alter_warehouseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_connection_opts(SnowflakeParser.Alter_connection_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_user_opts(SnowflakeParser.Alter_user_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_tag_opts(SnowflakeParser.Alter_tag_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_network_policy_opts(SnowflakeParser.Alter_network_policy_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_warehouse_opts(SnowflakeParser.Alter_warehouse_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_account_opts(SnowflakeParser.Alter_account_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSet_tags(SnowflakeParser.Set_tagsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTag_decl_list(SnowflakeParser.Tag_decl_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUnset_tags(SnowflakeParser.Unset_tagsContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Returning early from an override of this callback suppresses every callback beneath it,
     * including specific ones the subclass has overridden. A broad override that still wants those
     * callbacks must call visitChildren.
     */
    @Override
    public T visitCreate_command(SnowflakeParser.Create_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_account(SnowflakeParser.Create_accountContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_alert(SnowflakeParser.Create_alertContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlert_condition(SnowflakeParser.Alert_conditionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlert_action(SnowflakeParser.Alert_actionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_api_integration(SnowflakeParser.Create_api_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_object_clone(SnowflakeParser.Create_object_cloneContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_connection(SnowflakeParser.Create_connectionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The walk carries no context from parent to child other than the visitor object itself.
     * Information a descendant needs about this context must be stored in subclass fields before
     * visitChildren is called.
     */
    @Override
    public T visitCreate_database(SnowflakeParser.Create_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitClone_at_before(SnowflakeParser.Clone_at_beforeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAt_before1(SnowflakeParser.At_before1Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitHeader_decl(SnowflakeParser.Header_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCompression_type(SnowflakeParser.Compression_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCompression(SnowflakeParser.CompressionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_dynamic_table(SnowflakeParser.Create_dynamic_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_event_table(SnowflakeParser.Create_event_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_external_function(SnowflakeParser.Create_external_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_external_table(SnowflakeParser.Create_external_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExternal_table_column_decl(SnowflakeParser.External_table_column_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExternal_table_column_decl_list(SnowflakeParser.External_table_column_decl_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFull_acct(SnowflakeParser.Full_acctContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIntegration_type_name(SnowflakeParser.Integration_type_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_failover_group(SnowflakeParser.Create_failover_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitType_fileformat(SnowflakeParser.Type_fileformatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_file_format(SnowflakeParser.Create_file_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArg_decl(SnowflakeParser.Arg_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArg_default_value_clause(SnowflakeParser.Arg_default_value_clauseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass can read a particular child through the typed accessors on ctx and still call
     * visitChildren for the rest. A child that is both read directly and walked by visitChildren
     * has its callbacks run once by the walk. Reading an accessor does not dispatch anything.
     */
    @Override
    public T visitCol_decl(SnowflakeParser.Col_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitVirtual_column_decl(SnowflakeParser.Virtual_column_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFunction_definition(SnowflakeParser.Function_definitionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_function(SnowflakeParser.Create_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_function_non_sql(SnowflakeParser.Create_function_non_sqlContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFunction_definition_non_sql(SnowflakeParser.Function_definition_non_sqlContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_managed_account(SnowflakeParser.Create_managed_accountContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_masking_policy(SnowflakeParser.Create_masking_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTag_decl(SnowflakeParser.Tag_declContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * For a parenthesized child sequence, the last child is likely a closing token. In that case
     * the default result of this callback is null, whatever the inner children returned.
     */
    @Override
    public T visitColumn_list_in_parentheses(SnowflakeParser.Column_list_in_parenthesesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_materialized_view(SnowflakeParser.Create_materialized_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_network_policy(SnowflakeParser.Create_network_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCloud_provider_params_auto(SnowflakeParser.Cloud_provider_params_autoContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCloud_provider_params_push(SnowflakeParser.Cloud_provider_params_pushContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_notification_integration(SnowflakeParser.Create_notification_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_pipe(SnowflakeParser.Create_pipeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCaller_owner(SnowflakeParser.Caller_ownerContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExecuta_as(SnowflakeParser.Executa_asContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitProcedure_definition(SnowflakeParser.Procedure_definitionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNot_null(SnowflakeParser.Not_nullContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that tracks declared names can register them in an override and then call
     * visitChildren. Callbacks below this context, which run during that call, can then see the
     * names.
     */
    @Override
    public T visitDeclare_block(SnowflakeParser.Declare_blockContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Nested blocks recurse. Each level adds this method's frame, a visitChildren frame and an
     * accept frame to the Java stack. Very deeply nested input can therefore end in
     * StackOverflowError, and nothing here limits the depth.
     */
    @Override
    public T visitBegin_end_block(SnowflakeParser.Begin_end_blockContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitException_block(SnowflakeParser.Exception_blockContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Because children are visited in index order, an override that records the target before
     * calling visitChildren sees the target before any callbacks for the assigned value run.
     * Recording it afterwards reverses that order.
     */
    @Override
    public T visitAssign_stmt(SnowflakeParser.Assign_stmtContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAssignment(SnowflakeParser.AssignmentContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitReturn_stmt(SnowflakeParser.Return_stmtContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Contexts of this kind pass their children through the same callbacks as top-level ones. A
     * subclass that wants to treat content inside a body differently has to track that it is
     * inside this context, for example with a depth counter.
     */
    @Override
    public T visitCreate_procedure(SnowflakeParser.Create_procedureContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_procedure_non_sql(SnowflakeParser.Create_procedure_non_sqlContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitProcedure_definition_non_sql(SnowflakeParser.Procedure_definition_non_sqlContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_replication_group(SnowflakeParser.Create_replication_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_resource_monitor(SnowflakeParser.Create_resource_monitorContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_role(SnowflakeParser.Create_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_row_access_policy(SnowflakeParser.Create_row_access_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_schema(SnowflakeParser.Create_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_security_integration_external_oauth(SnowflakeParser.Create_security_integration_external_oauthContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitImplicit_none(SnowflakeParser.Implicit_noneContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_security_integration_snowflake_oauth(SnowflakeParser.Create_security_integration_snowflake_oauthContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_security_integration_saml2(SnowflakeParser.Create_security_integration_saml2Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_security_integration_scim(SnowflakeParser.Create_security_integration_scimContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNetwork_policy(SnowflakeParser.Network_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPartner_application(SnowflakeParser.Partner_applicationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStart_with(SnowflakeParser.Start_withContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIncrement_by(SnowflakeParser.Increment_byContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_sequence(SnowflakeParser.Create_sequenceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_session_policy(SnowflakeParser.Create_session_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_policy_params(SnowflakeParser.Session_policy_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_policy_param_name(SnowflakeParser.Session_policy_param_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_password_policy(SnowflakeParser.Create_password_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPassword_policy_params(SnowflakeParser.Password_policy_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPassword_policy_param_name(SnowflakeParser.Password_policy_param_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_share(SnowflakeParser.Create_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCharacter(SnowflakeParser.CharacterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFormat_type_options(SnowflakeParser.Format_type_optionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCopy_options(SnowflakeParser.Copy_optionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_encryption_opts_internal(SnowflakeParser.Stage_encryption_opts_internalContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_type(SnowflakeParser.Stage_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_master_key(SnowflakeParser.Stage_master_keyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_kms_key(SnowflakeParser.Stage_kms_keyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_encryption_opts_aws(SnowflakeParser.Stage_encryption_opts_awsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAws_token(SnowflakeParser.Aws_tokenContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAws_key_id(SnowflakeParser.Aws_key_idContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAws_secret_key(SnowflakeParser.Aws_secret_keyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAws_role(SnowflakeParser.Aws_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAzure_encryption_value(SnowflakeParser.Azure_encryption_valueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_encryption_opts_az(SnowflakeParser.Stage_encryption_opts_azContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStorage_integration_eq_id(SnowflakeParser.Storage_integration_eq_idContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAz_credential_or_storage_integration(SnowflakeParser.Az_credential_or_storage_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGcp_encryption_value(SnowflakeParser.Gcp_encryption_valueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStage_encryption_opts_gcp(SnowflakeParser.Stage_encryption_opts_gcpContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAws_credential_or_storage_integration(SnowflakeParser.Aws_credential_or_storage_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExternal_stage_params(SnowflakeParser.External_stage_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTrue_false(SnowflakeParser.True_falseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitEnable(SnowflakeParser.EnableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRefresh_on_create(SnowflakeParser.Refresh_on_createContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAuto_refresh(SnowflakeParser.Auto_refreshContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNotification_integration(SnowflakeParser.Notification_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDirectory_table_internal_params(SnowflakeParser.Directory_table_internal_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDirectory_table_external_params(SnowflakeParser.Directory_table_external_paramsContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * As with every default, an override here that does not call visitChildren leaves the stage
     * contexts below it unvisited. Their callbacks then never run for this statement.
     */
    @Override
    public T visitCreate_stage(SnowflakeParser.Create_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlter_stage(SnowflakeParser.Alter_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_stage(SnowflakeParser.Drop_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_stage(SnowflakeParser.Describe_stageContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_stages(SnowflakeParser.Show_stagesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCloud_provider_params(SnowflakeParser.Cloud_provider_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCloud_provider_params2(SnowflakeParser.Cloud_provider_params2Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCloud_provider_params3(SnowflakeParser.Cloud_provider_params3Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_storage_integration(SnowflakeParser.Create_storage_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCopy_grants(SnowflakeParser.Copy_grantsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAppend_only(SnowflakeParser.Append_onlyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitInsert_only(SnowflakeParser.Insert_onlyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_initial_rows(SnowflakeParser.Show_initial_rowsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStream_time(SnowflakeParser.Stream_timeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_stream(SnowflakeParser.Create_streamContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTemporary(SnowflakeParser.TemporaryContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_type(SnowflakeParser.Table_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWith_tags(SnowflakeParser.With_tagsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWith_row_access_policy(SnowflakeParser.With_row_access_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCluster_by(SnowflakeParser.Cluster_byContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitChange_tracking(SnowflakeParser.Change_trackingContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWith_masking_policy(SnowflakeParser.With_masking_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCollate(SnowflakeParser.CollateContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOrder_noorder(SnowflakeParser.Order_noorderContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDefault_value(SnowflakeParser.Default_valueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitForeign_key(SnowflakeParser.Foreign_keyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPrimary_key(SnowflakeParser.Primary_keyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOut_of_line_constraint(SnowflakeParser.Out_of_line_constraintContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFull_col_decl(SnowflakeParser.Full_col_declContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_decl_item(SnowflakeParser.Column_decl_itemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_decl_item_list(SnowflakeParser.Column_decl_item_listContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that records both created objects and their column definitions must override this
     * callback and the nested ones, and call visitChildren from here. Without that call, the
     * nested overrides never run for this subtree.
     */
    @Override
    public T visitCreate_table(SnowflakeParser.Create_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_decl_item_list_paren(SnowflakeParser.Column_decl_item_list_parenContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_table_clause(SnowflakeParser.Create_table_clauseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Dispatch depends only on a context's type, never on its parent, so a nested context here
     * reaches the same callback it would reach anywhere else. To treat nested contexts
     * differently, a subclass can set a flag before visitChildren and clear it in a finally block,
     * so an exception does not leave the flag set.
     */
    @Override
    public T visitCreate_table_as_select(SnowflakeParser.Create_table_as_selectContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_table_like(SnowflakeParser.Create_table_likeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_tag(SnowflakeParser.Create_tagContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTag_allowed_values(SnowflakeParser.Tag_allowed_valuesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_parameter(SnowflakeParser.Session_parameterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_parameter_list(SnowflakeParser.Session_parameter_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSession_params_list(SnowflakeParser.Session_params_listContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A nested body under this context is walked at the moment visitChildren reaches it in index
     * order. Any bookkeeping an override does for this context before the call is already in place
     * when the body's callbacks run.
     */
    @Override
    public T visitCreate_task(SnowflakeParser.Create_taskContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_parameters(SnowflakeParser.Task_parametersContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_compute(SnowflakeParser.Task_computeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_schedule(SnowflakeParser.Task_scheduleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_timeout(SnowflakeParser.Task_timeoutContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_suspend_after_failure_number(SnowflakeParser.Task_suspend_after_failure_numberContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_error_integration(SnowflakeParser.Task_error_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTask_overlap(SnowflakeParser.Task_overlapContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSql(SnowflakeParser.SqlContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCall(SnowflakeParser.CallContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_user(SnowflakeParser.Create_userContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitView_col(SnowflakeParser.View_colContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that links a defined object to the sources read beneath it can push the defined
     * name onto a stack, call visitChildren, and pop afterwards. Callbacks for nested contexts
     * then read the top of the stack to know which definition they belong to.
     */
    @Override
    public T visitCreate_view(SnowflakeParser.Create_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitCreate_warehouse(SnowflakeParser.Create_warehouseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWh_common_size(SnowflakeParser.Wh_common_sizeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWh_extra_size(SnowflakeParser.Wh_extra_sizeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWh_properties(SnowflakeParser.Wh_propertiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitWh_params(SnowflakeParser.Wh_paramsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTrigger_definition(SnowflakeParser.Trigger_definitionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_type_name(SnowflakeParser.Object_type_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_type_plural(SnowflakeParser.Object_type_pluralContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that tracks objects removed by earlier statements can act here. Statements are
     * visited in source order, so later statements in the same walk observe the change and earlier
     * ones do not.
     */
    @Override
    public T visitDrop_command(SnowflakeParser.Drop_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_object(SnowflakeParser.Drop_objectContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_alert(SnowflakeParser.Drop_alertContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_connection(SnowflakeParser.Drop_connectionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_database(SnowflakeParser.Drop_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_dynamic_table(SnowflakeParser.Drop_dynamic_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_external_table(SnowflakeParser.Drop_external_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_failover_group(SnowflakeParser.Drop_failover_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_file_format(SnowflakeParser.Drop_file_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_function(SnowflakeParser.Drop_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_integration(SnowflakeParser.Drop_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_managed_account(SnowflakeParser.Drop_managed_accountContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_masking_policy(SnowflakeParser.Drop_masking_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_materialized_view(SnowflakeParser.Drop_materialized_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_network_policy(SnowflakeParser.Drop_network_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_pipe(SnowflakeParser.Drop_pipeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_procedure(SnowflakeParser.Drop_procedureContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_replication_group(SnowflakeParser.Drop_replication_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_resource_monitor(SnowflakeParser.Drop_resource_monitorContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_role(SnowflakeParser.Drop_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_row_access_policy(SnowflakeParser.Drop_row_access_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_schema(SnowflakeParser.Drop_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_sequence(SnowflakeParser.Drop_sequenceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_session_policy(SnowflakeParser.Drop_session_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_password_policy(SnowflakeParser.Drop_password_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_share(SnowflakeParser.Drop_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_stream(SnowflakeParser.Drop_streamContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The result handed upward follows the same rule as everywhere else: the last child's value. A
     * subclass that needs the dropped name should take it from a child accessor or from a field
     * set by a nested override.
     */
    @Override
    public T visitDrop_table(SnowflakeParser.Drop_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_tag(SnowflakeParser.Drop_tagContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_task(SnowflakeParser.Drop_taskContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_user(SnowflakeParser.Drop_userContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_view(SnowflakeParser.Drop_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDrop_warehouse(SnowflakeParser.Drop_warehouseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * This callback is reached only if the enclosing callback calls visitChildren or visits this
     * child explicitly. Returning early higher up hides this context from the walk.
     */
    @Override
    public T visitCascade_restrict(SnowflakeParser.Cascade_restrictContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArg_types(SnowflakeParser.Arg_typesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUndrop_command(SnowflakeParser.Undrop_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUndrop_database(SnowflakeParser.Undrop_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUndrop_schema(SnowflakeParser.Undrop_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUndrop_table(SnowflakeParser.Undrop_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUndrop_tag(SnowflakeParser.Undrop_tagContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that resolves unqualified names against a current database or schema must update
     * that state here. Visiting follows source order, so only names in statements after this one
     * see the new setting.
     */
    @Override
    public T visitUse_command(SnowflakeParser.Use_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUse_database(SnowflakeParser.Use_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUse_role(SnowflakeParser.Use_roleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUse_schema(SnowflakeParser.Use_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUse_secondary_roles(SnowflakeParser.Use_secondary_rolesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUse_warehouse(SnowflakeParser.Use_warehouseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitComment_clause(SnowflakeParser.Comment_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIf_suspended(SnowflakeParser.If_suspendedContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A context whose children are all tokens returns visitTerminal's value for the last token,
     * which is null by default. Its presence can be detected with a non-null check on the parent's
     * accessor, without visiting it.
     */
    @Override
    public T visitIf_exists(SnowflakeParser.If_existsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIf_not_exists(SnowflakeParser.If_not_existsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOr_replace(SnowflakeParser.Or_replaceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe(SnowflakeParser.DescribeContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Read-only statement contexts are walked exactly like ones that change data. The defaults do
     * not separate them, so a subclass that wants to ignore them must override the callbacks to
     * return without descending.
     */
    @Override
    public T visitDescribe_command(SnowflakeParser.Describe_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_alert(SnowflakeParser.Describe_alertContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_database(SnowflakeParser.Describe_databaseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_dynamic_table(SnowflakeParser.Describe_dynamic_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_event_table(SnowflakeParser.Describe_event_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_external_table(SnowflakeParser.Describe_external_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_file_format(SnowflakeParser.Describe_file_formatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_function(SnowflakeParser.Describe_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_integration(SnowflakeParser.Describe_integrationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_masking_policy(SnowflakeParser.Describe_masking_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_materialized_view(SnowflakeParser.Describe_materialized_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_network_policy(SnowflakeParser.Describe_network_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_pipe(SnowflakeParser.Describe_pipeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_procedure(SnowflakeParser.Describe_procedureContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_result(SnowflakeParser.Describe_resultContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_row_access_policy(SnowflakeParser.Describe_row_access_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_schema(SnowflakeParser.Describe_schemaContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_search_optimization(SnowflakeParser.Describe_search_optimizationContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_sequence(SnowflakeParser.Describe_sequenceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_session_policy(SnowflakeParser.Describe_session_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_password_policy(SnowflakeParser.Describe_password_policyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_share(SnowflakeParser.Describe_shareContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_stream(SnowflakeParser.Describe_streamContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_table(SnowflakeParser.Describe_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_task(SnowflakeParser.Describe_taskContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_transaction(SnowflakeParser.Describe_transactionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_user(SnowflakeParser.Describe_userContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_view(SnowflakeParser.Describe_viewContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDescribe_warehouse(SnowflakeParser.Describe_warehouseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Like every default, this method needs ctx to be non-null. Visiting an absent optional child
     * throws NullPointerException from inside visitChildren.
     */
    @Override
    public T visitShow_command(SnowflakeParser.Show_commandContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_alerts(SnowflakeParser.Show_alertsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_channels(SnowflakeParser.Show_channelsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_columns(SnowflakeParser.Show_columnsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_connections(SnowflakeParser.Show_connectionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitStarts_with(SnowflakeParser.Starts_withContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A count or pattern in this context arrives as token children. A subclass that needs the
     * numeric value must parse the token text itself, because visitTerminal hands back only
     * defaultResult().
     */
    @Override
    public T visitLimit_rows(SnowflakeParser.Limit_rowsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_databases(SnowflakeParser.Show_databasesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_databases_in_failover_group(SnowflakeParser.Show_databases_in_failover_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_databases_in_replication_group(SnowflakeParser.Show_databases_in_replication_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_delegated_authorizations(SnowflakeParser.Show_delegated_authorizationsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_dynamic_tables(SnowflakeParser.Show_dynamic_tablesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_event_tables(SnowflakeParser.Show_event_tablesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_external_functions(SnowflakeParser.Show_external_functionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_external_tables(SnowflakeParser.Show_external_tablesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_failover_groups(SnowflakeParser.Show_failover_groupsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_file_formats(SnowflakeParser.Show_file_formatsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_functions(SnowflakeParser.Show_functionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_global_accounts(SnowflakeParser.Show_global_accountsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_grants(SnowflakeParser.Show_grantsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_grants_opts(SnowflakeParser.Show_grants_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_integrations(SnowflakeParser.Show_integrationsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_locks(SnowflakeParser.Show_locksContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_managed_accounts(SnowflakeParser.Show_managed_accountsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_masking_policies(SnowflakeParser.Show_masking_policiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIn_obj(SnowflakeParser.In_objContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIn_obj_2(SnowflakeParser.In_obj_2Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_materialized_views(SnowflakeParser.Show_materialized_viewsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_network_policies(SnowflakeParser.Show_network_policiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_objects(SnowflakeParser.Show_objectsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_organization_accounts(SnowflakeParser.Show_organization_accountsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIn_for(SnowflakeParser.In_forContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_parameters(SnowflakeParser.Show_parametersContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_pipes(SnowflakeParser.Show_pipesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_primary_keys(SnowflakeParser.Show_primary_keysContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_procedures(SnowflakeParser.Show_proceduresContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_regions(SnowflakeParser.Show_regionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_replication_accounts(SnowflakeParser.Show_replication_accountsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_replication_databases(SnowflakeParser.Show_replication_databasesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_replication_groups(SnowflakeParser.Show_replication_groupsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_resource_monitors(SnowflakeParser.Show_resource_monitorsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_roles(SnowflakeParser.Show_rolesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_row_access_policies(SnowflakeParser.Show_row_access_policiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_schemas(SnowflakeParser.Show_schemasContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_sequences(SnowflakeParser.Show_sequencesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_session_policies(SnowflakeParser.Show_session_policiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_password_policies(SnowflakeParser.Show_password_policiesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_shares(SnowflakeParser.Show_sharesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_shares_in_failover_group(SnowflakeParser.Show_shares_in_failover_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_shares_in_replication_group(SnowflakeParser.Show_shares_in_replication_groupContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_streams(SnowflakeParser.Show_streamsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_tables(SnowflakeParser.Show_tablesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_tags(SnowflakeParser.Show_tagsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_tasks(SnowflakeParser.Show_tasksContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_transactions(SnowflakeParser.Show_transactionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_user_functions(SnowflakeParser.Show_user_functionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_users(SnowflakeParser.Show_usersContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_variables(SnowflakeParser.Show_variablesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_views(SnowflakeParser.Show_viewsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitShow_warehouses(SnowflakeParser.Show_warehousesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitLike_pattern(SnowflakeParser.Like_patternContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * An override of visitTerminal affects this context and every other context with token
     * children. A subclass that wants token text only here can override this callback and call
     * ctx.getText() instead.
     */
    @Override
    public T visitAccount_identifier(SnowflakeParser.Account_identifierContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSchema_name(SnowflakeParser.Schema_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_type(SnowflakeParser.Object_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_type_list(SnowflakeParser.Object_type_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTag_value(SnowflakeParser.Tag_valueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArg_data_type(SnowflakeParser.Arg_data_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArg_name(SnowflakeParser.Arg_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitParam_name(SnowflakeParser.Param_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRegion_group_id(SnowflakeParser.Region_group_idContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSnowflake_region_id(SnowflakeParser.Snowflake_region_idContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * ctx.getText() for this context returns the raw token text, including any quote characters
     * that are part of its tokens. A subclass that wants the inner value must strip them itself.
     */
    @Override
    public T visitString(SnowflakeParser.StringContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitString_list(SnowflakeParser.String_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitId_fn(SnowflakeParser.Id_fnContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When this context's only child is a token, the default result comes from visitTerminal and
     * is null by default. A subclass wanting identifier text typically overrides this method to
     * return ctx.getText() rather than relying on visitTerminal for every token.
     */
    @Override
    public T visitId_(SnowflakeParser.Id_Context ctx) {
        return visitChildren(ctx);
    }

    /**
     * This callback runs only where a keyword context appears in the tree. Overriding it does not
     * change how other contexts with bare keyword tokens behave, since those tokens go to
     * visitTerminal.
     */
    @Override
    public T visitKeyword(SnowflakeParser.KeywordContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNon_reserved_words(SnowflakeParser.Non_reserved_wordsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitBuiltin_function(SnowflakeParser.Builtin_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUnary_or_binary_builtin_function(SnowflakeParser.Unary_or_binary_builtin_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitBinary_builtin_function(SnowflakeParser.Binary_builtin_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitBinary_or_ternary_builtin_function(SnowflakeParser.Binary_or_ternary_builtin_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTernary_builtin_function(SnowflakeParser.Ternary_builtin_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitList_function(SnowflakeParser.List_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPattern(SnowflakeParser.PatternContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * If a subclass returns a column name string from this callback, enclosing default callbacks
     * pass it upward only while no later sibling replaces it. Collecting names into a field is
     * steadier than threading them through return values.
     */
    @Override
    public T visitColumn_name(SnowflakeParser.Column_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_list(SnowflakeParser.Column_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_list_with_comment(SnowflakeParser.Column_list_with_commentContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Suppose a subclass overrides this callback to return a qualified name. An enclosing context
     * whose children return null, that name, and then a token's null still returns null. Callers
     * relying on the name must read it at this level or store it when it is produced.
     */
    @Override
    public T visitObject_name(SnowflakeParser.Object_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_name_or_identifier(SnowflakeParser.Object_name_or_identifierContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNum(SnowflakeParser.NumContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExpr_list(SnowflakeParser.Expr_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExpr_list_sorted(SnowflakeParser.Expr_list_sortedContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When expressions nest, every level runs this callback plus visitChildren and accept. Depth
     * of nesting maps directly onto Java stack depth, and a deep enough input raises
     * StackOverflowError.
     */
    @Override
    public T visitExpr(SnowflakeParser.ExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIff_expr(SnowflakeParser.Iff_exprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTrim_expression(SnowflakeParser.Trim_expressionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTry_cast_expr(SnowflakeParser.Try_cast_exprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Operands and target type are visited in their tree order. A subclass that needs the target
     * type before the operand has to fetch that child explicitly instead of relying on
     * visitChildren.
     */
    @Override
    public T visitCast_expr(SnowflakeParser.Cast_exprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitJson_literal(SnowflakeParser.Json_literalContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitKv_pair(SnowflakeParser.Kv_pairContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Results from deeper literal contexts reach this callback only as the last child's value. A
     * subclass building a value tree should override this method and merge child results itself.
     */
    @Override
    public T visitValue(SnowflakeParser.ValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitArr_literal(SnowflakeParser.Arr_literalContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitData_type_size(SnowflakeParser.Data_type_sizeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitData_type(SnowflakeParser.Data_typeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPrimitive_expression(SnowflakeParser.Primitive_expressionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOrder_by_expr(SnowflakeParser.Order_by_exprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAsc_desc(SnowflakeParser.Asc_descContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOver_clause(SnowflakeParser.Over_clauseContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Arguments are walked one after another through visitChildren, and with default aggregation
     * only the final child's result survives. A subclass that needs all argument results can
     * override aggregateResult or visit each argument context and collect the results in a list.
     */
    @Override
    public T visitFunction_call(SnowflakeParser.Function_callContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitParam_assoc_list(SnowflakeParser.Param_assoc_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitParam_assoc(SnowflakeParser.Param_assocContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitIgnore_or_repect_nulls(SnowflakeParser.Ignore_or_repect_nullsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRanking_windowed_function(SnowflakeParser.Ranking_windowed_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAggregate_function(SnowflakeParser.Aggregate_functionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitLiteral(SnowflakeParser.LiteralContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSign(SnowflakeParser.SignContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * If a subclass counts column references, doing so here and also in the callback for each name
     * part would count one reference more than once. Each visit of a context runs exactly one
     * callback.
     */
    @Override
    public T visitFull_column_name(SnowflakeParser.Full_column_nameContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitBracket_expression(SnowflakeParser.Bracket_expressionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Each branch of the expression is visited in order, including ones that would never be taken
     * at run time. The defaults do no evaluation, so every branch's callbacks fire.
     */
    @Override
    public T visitCase_expression(SnowflakeParser.Case_expressionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSwitch_search_condition_section(SnowflakeParser.Switch_search_condition_sectionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSwitch_section(SnowflakeParser.Switch_sectionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The whole query is walked through visitChildren, so any clause context beneath it reaches
     * its own callback during this call. A subclass that needs per-query state can save it before
     * the call and restore it afterwards, which keeps nested queries from overwriting the outer
     * query's state.
     */
    @Override
    public T visitQuery_statement(SnowflakeParser.Query_statementContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Children are visited in index order, so callbacks for earlier parts of this context run
     * before those for later ones. A subclass that registers names here can make them visible to
     * later siblings only if it registers them before those siblings are reached.
     */
    @Override
    public T visitWith_expression(SnowflakeParser.With_expressionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass that maps a defined name to what it reads can record the name in an override and
     * then call visitChildren. Every reference seen during that call can then be attributed to the
     * name.
     */
    @Override
    public T visitCommon_table_expression(SnowflakeParser.Common_table_expressionContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The result of this default is the last child's result, and the last child is often a clause
     * or token unrelated to the selected columns. Code that needs the select list should fetch it
     * from ctx rather than use the returned value.
     */
    @Override
    public T visitSelect_statement(SnowflakeParser.Select_statementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSet_operators(SnowflakeParser.Set_operatorsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitUnion_statement(SnowflakeParser.Union_statementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_optional_clauses(SnowflakeParser.Select_optional_clausesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_clause(SnowflakeParser.Select_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_top_clause(SnowflakeParser.Select_top_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_list_no_top(SnowflakeParser.Select_list_no_topContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_list_top(SnowflakeParser.Select_list_topContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSelect_list(SnowflakeParser.Select_listContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Each element of a select list gets its own visit. A subclass building a column mapping can
     * emit one entry per call here, and the index order of siblings preserves the column order of
     * the list.
     */
    @Override
    public T visitSelect_list_elem(SnowflakeParser.Select_list_elemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_elem_star(SnowflakeParser.Column_elem_starContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_elem(SnowflakeParser.Column_elemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitObject_name_or_alias(SnowflakeParser.Object_name_or_aliasContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * If the alias is the final child of its parent, an override returning the alias text here
     * makes the parent's default return that alias too. Otherwise a later sibling overwrites it.
     */
    @Override
    public T visitAs_alias(SnowflakeParser.As_aliasContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExpression_elem(SnowflakeParser.Expression_elemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_position(SnowflakeParser.Column_positionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAll_distinct(SnowflakeParser.All_distinctContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTop_clause(SnowflakeParser.Top_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitInto_clause(SnowflakeParser.Into_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitVar_list(SnowflakeParser.Var_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitVar(SnowflakeParser.VarContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A subclass collecting read sources can hook here or in the nested source callbacks. If it
     * hooks in both and both record, each source is counted twice.
     */
    @Override
    public T visitFrom_clause(SnowflakeParser.From_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_sources(SnowflakeParser.Table_sourcesContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Sources nested inside joins or parentheses reach their own callbacks through repeated
     * visitChildren calls. How deep one appears in the tree does not change which callback it
     * gets.
     */
    @Override
    public T visitTable_source(SnowflakeParser.Table_sourceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitTable_source_item_joined(SnowflakeParser.Table_source_item_joinedContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * When an override here returns early to record a referenced object, nothing below it is
     * visited for that reference. Nested contexts such as subqueries under it are then skipped.
     */
    @Override
    public T visitObject_ref(SnowflakeParser.Object_refContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFlatten_table_option(SnowflakeParser.Flatten_table_optionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFlatten_table(SnowflakeParser.Flatten_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSplited_table(SnowflakeParser.Splited_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPrior_list(SnowflakeParser.Prior_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPrior_item(SnowflakeParser.Prior_itemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOuter_join(SnowflakeParser.Outer_joinContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitJoin_type(SnowflakeParser.Join_typeContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Join conditions and joined sources are visited in tree order during this call. A subclass
     * that resolves columns in a condition against the joined sources has to have recorded the
     * sources first, which index order gives only if the sources come earlier among the children.
     */
    @Override
    public T visitJoin_clause(SnowflakeParser.Join_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAt_before(SnowflakeParser.At_beforeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitEnd(SnowflakeParser.EndContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitChanges(SnowflakeParser.ChangesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDefault_append_only(SnowflakeParser.Default_append_onlyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPartition_by(SnowflakeParser.Partition_byContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAlias(SnowflakeParser.AliasContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExpr_alias_list(SnowflakeParser.Expr_alias_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitMeasures(SnowflakeParser.MeasuresContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitMatch_opts(SnowflakeParser.Match_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRow_match(SnowflakeParser.Row_matchContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFirst_last(SnowflakeParser.First_lastContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSymbol(SnowflakeParser.SymbolContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitAfter_match(SnowflakeParser.After_matchContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSymbol_list(SnowflakeParser.Symbol_listContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitDefine(SnowflakeParser.DefineContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Clause contexts under this one are walked like any others. A subclass that treats names
     * defined here differently from table columns has to note that it is inside this context, for
     * example with a flag set before visitChildren and cleared in a finally block.
     */
    @Override
    public T visitMatch_recognize(SnowflakeParser.Match_recognizeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPivot_unpivot(SnowflakeParser.Pivot_unpivotContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitColumn_alias_list_in_brackets(SnowflakeParser.Column_alias_list_in_bracketsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitExpr_list_in_parentheses(SnowflakeParser.Expr_list_in_parenthesesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitValues_table(SnowflakeParser.Values_tableContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitValues_table_body(SnowflakeParser.Values_table_bodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSample_method(SnowflakeParser.Sample_methodContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRepeatable_seed(SnowflakeParser.Repeatable_seedContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSample_opts(SnowflakeParser.Sample_optsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitSample(SnowflakeParser.SampleContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Conditions can nest, and each nested condition adds stack frames as expressions do. A
     * subclass that stops after the first match can override shouldVisitNextChild to cut the walk
     * short.
     */
    @Override
    public T visitSearch_condition(SnowflakeParser.Search_conditionContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitComparison_operator(SnowflakeParser.Comparison_operatorContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitNull_not_null(SnowflakeParser.Null_not_nullContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * A nested query under this context runs the full set of query callbacks recursively. Any
     * per-query state a subclass keeps must be saved before descent and restored after it, or the
     * inner query's state leaks into the outer one.
     */
    @Override
    public T visitSubquery(SnowflakeParser.SubqueryContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitPredicate(SnowflakeParser.PredicateContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * References inside a filter are visited like any other references. A subclass that must tell
     * filtering columns from selected ones needs to track that it is inside this clause while
     * visitChildren runs.
     */
    @Override
    public T visitWhere_clause(SnowflakeParser.Where_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGroup_by_elem(SnowflakeParser.Group_by_elemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitGroup_by_list(SnowflakeParser.Group_by_listContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The returned value is whatever the final child produced, so it carries nothing about the
     * grouping as a whole. Callers wanting the grouping elements must read them from ctx or
     * collect them in element-level overrides.
     */
    @Override
    public T visitGroup_by_clause(SnowflakeParser.Group_by_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitHaving_clause(SnowflakeParser.Having_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitQualify_clause(SnowflakeParser.Qualify_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitOrder_item(SnowflakeParser.Order_itemContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Order items are visited in their listed order, so a subclass that records them from the item
     * callback keeps the sort precedence of the source.
     */
    @Override
    public T visitOrder_by_clause(SnowflakeParser.Order_by_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRow_rows(SnowflakeParser.Row_rowsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitFirst_next(SnowflakeParser.First_nextContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * Numeric arguments here arrive as tokens or nested contexts and are not parsed by the
     * defaults. A subclass needing the limit as a number must convert the text itself, and must
     * handle text that does not fit an int.
     */
    @Override
    public T visitLimit_clause(SnowflakeParser.Limit_clauseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitRound_mode(SnowflakeParser.Round_modeContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * The final callback behaves like all the others. With no overrides anywhere, its result is
     * null, because every leaf gives defaultResult() and each parent keeps its last child's value.
     */
    @Override
    public T visitRound_expr(SnowflakeParser.Round_exprContext ctx) {
        return visitChildren(ctx);
    }
}
