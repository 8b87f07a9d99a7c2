/*
 * Wraps one Retriever call as a DownloadJob: download runs the fetch on the calling thread and
 * routes the value or the exception into a SingleSubject, which getResults exposes so subscribers
 * get the outcome whenever the job runs.
 */
package com.weather.pangea.dal;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

/**
 * A queued call of a retriever; its result is what the retriever fetched, or its failure.
 */
class RetrieverDownloadJob<InputT, OutputT> extends DownloadJob<OutputT> {

    private final Retriever<? super InputT, ? extends OutputT> retriever;
    private final InputT input;
    private final SingleSubject<OutputT> results = SingleSubject.create();

    RetrieverDownloadJob(Retriever<? super InputT, ? extends OutputT> retriever, InputT input, int weight) {
        super(weight);
        this.retriever = retriever;
        this.input = input;
    }

    @Override
    public void download() {
        try {
            results.onSuccess(retriever.fetch(input));
        } catch (IOException | ValidationException | RuntimeException e) {
            results.onError(e);
        }
    }

    @Override
    protected Single<OutputT> getResults() {
        return results;
    }
}
