/*
 * Builds a nested filter expression: one operator plus an ordered list of child expressions, which
 * toArray turns into the nested array form that Expression.toArray returns. Children can be added
 * or removed in any order before toArray is called.
 */
package com.belronor.mapsdk.drawOverlays;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A basic sub-class implementation of Expression that holds a list of nested {@code Expression}
 * statements under a single operator.
 */
class FilterStatementList extends Expression {
    private final List<Expression> statements;
    private final String operator;

    FilterStatementList(String operator, int size) {
        super(operator);
        // The size only presets the list capacity; the list still starts empty.
        this.statements = new ArrayList<>(size);
        this.operator = operator;
    }

    FilterStatementList(String value, Expression... statements) {
        super(value);
        this.statements = new ArrayList<>(statements.length);
        this.operator = value;
        Collections.addAll(this.statements, statements);
    }

    void add(Expression filter) {
        statements.add(filter);
    }

    void add(Expression... filters) {
        Collections.addAll(statements, filters);
    }

    void remove(Expression filterStatement) {
        // Removes only the first equal entry; a statement that is not in the list is ignored.
        statements.remove(filterStatement);
    }

    void remove(Expression... removeStatements) {
        for(Expression statement : removeStatements) {
            statements.remove(statement);
        }
    }

    @Override
    public Object[] toArray() {
        // One extra slot holds the operator; e.g. operator "all" with two children yields ["all",
        // child1 array, child2 array].
        List<Object> statementArray = new ArrayList<>(statements.size()+1);
        statementArray.add(operator);
        for(Expression statement : statements) {
            statementArray.add(statement.toArray());
        }
        return statementArray.toArray();
    }

}
